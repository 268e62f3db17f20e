/*
 * Walks the poster flow from the marketing dashboard: pick a poster from the grid, see the staff
 * card and QR code on it, replace its picture through the permission request, gallery pick and
 * crop, then generate, save and share it. The helper started drains the activity's queued
 * for-result intents until one with the wanted action, so each call discards the intents it skips
 * and the checks must follow the order the activity starts them. A failing save is forced by
 * putting a plain file where the save folder should go.
 */
package com.zenvotia.dichegou.marketing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.PosterDetailActivity;
import com.zenvotia.dichegou.activity.PosterListActivity;
import com.zenvotia.dichegou.bean.PosterListBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PosterTest extends MarketingTestBase {

    /** The activity's next started-for-result intent with the action, or null if none is left. */
    private static IntentForResult started(Activity activity, String action) {
        // Each intent taken that lacks the action is dropped; null comes back once the queue is
        // empty.
        IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aPosterCarriesMyCardAndQrCodeTakesANewPictureIsSavedAndShared() throws Exception {
        click(sales(PRE_SALE_PHONE).getView(), R.id.rl_poster);
        PosterListActivity list = next(PosterListActivity.class);
        GridView grid = list.findViewById(R.id.gv_list);
        assertEquals("喜提新车", ((PosterListBean) grid.getAdapter().getItem(0)).getTitle());
        assertEquals("新车上市", ((PosterListBean) grid.getAdapter().getItem(2)).getTitle());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PosterDetailActivity poster = next(PosterDetailActivity.class);
        // The first poster shows the rl_bg2 layout and hides rl_bg.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.rl_bg2).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.rl_bg).getVisibility());
        assertEquals("李明", text(poster, R.id.tv_name));
        assertEquals("销售顾问", text(poster, R.id.tv_job));
        ImageView qr = poster.findViewById(R.id.iv_QR_code);
        // The QR code drawable arrives asynchronously.
        waitUntil("my QR code", () -> qr.getDrawable() != null);

        // The picture: without the storage permission a tap asks for it; with it, gallery then crop.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(poster, R.id.iv_buy_car);
        // Without the permission the tap asks for it and no gallery pick starts.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(poster).getLastRequestedPermission().requestedPermissions);
        assertNotNull(started(poster, PackageManager.ACTION_REQUEST_PERMISSIONS));
        assertNull(started(poster, Intent.ACTION_PICK));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(poster, R.id.iv_buy_car);
        IntentForResult pick = started(poster, Intent.ACTION_PICK);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The gallery returns a media content URI, which leads to the crop request.
        shadowOf(poster).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = started(poster, "com.android.camera.action.CROP");
        // The crop's "output" extra is the file the poster reads back, so a 36 by 24 JPEG is
        // written there as the crop result.
        Uri output = crop.intent.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(36, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(poster).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ImageView picture = poster.findViewById(R.id.iv_buy_car);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        // The cropped picture is shown with FIT_XY.
        assertEquals(ImageView.ScaleType.FIT_XY, picture.getScaleType());

        // 生成, then 保存到手机 writes the poster into storage.
        clickText(poster, "生成");
        // Generating shows the bottom bar with save and share.
        assertEquals(View.VISIBLE, poster.findViewById(R.id.ll_bottom).getVisibility());
        clickText(poster, "保存到手机");
        // Main looper time is advanced 100 ms so the save can post its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The save writes exactly one non-empty jpg into the dichegou folder, and the toast gives
        // its full path.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "dichegou").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertToast("保存成功!" + saved[0].getAbsolutePath());
        // storage that cannot take the file: no success is shown
        File folder = saved[0].getParentFile();
        saved[0].delete();
        folder.delete();
        // An empty plain file at the folder's path keeps the folder from being created.
        new FileOutputStream(folder).close();
        // Toasts are cleared so that a null toast() proves no success message followed.
        ShadowToast.reset();
        clickText(poster, "保存到手机");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(toast());
        // Removes the blocking file.
        folder.delete();

        // The count is read before the share so the wait can expect exactly one more; the moments
        // share is checked only for its platform.
        int done = tasksDone("分享营销海报");
        click(poster, R.id.rl_wechat_share);
        waitUntil("the task report", () -> tasksDone("分享营销海报") == done + 1);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.getPlatform());
        assertNotNull(((UMImage) ShareAction.lastShared.getMedia()).asBitmap());
        click(poster, R.id.rl_wechat_circle_share);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared.getPlatform());
    }
}
