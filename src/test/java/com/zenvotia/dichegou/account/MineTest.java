/*
 * Covers the "mine" tab and its screens for a logged-in pre-sale user. It checks the settings
 * (service number, about page, cache clearing), the profile header and MyInfoActivity editing with
 * an avatar upload, and logout. It also checks a forced offline from the IM side. Edits travel
 * back through deliverResult into the main screen. The avatar change is also observed on the
 * default EventBus through IconEvents.
 */
package com.zenvotia.dichegou.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.tencent.TIMManager;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AboutUsActivity;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.MyInfoActivity;
import com.zenvotia.dichegou.activity.SettingActivity;
import com.zenvotia.dichegou.bean.EventClientEditIconBean;
import com.zenvotia.dichegou.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /** Takes the avatar events that ConversationFragment waits for. */
    public static class IconEvents {
        /**
         * This holds the photo from the last matching event. It stays null if none arrived.
         */
        public String photo;

        @Subscribe
        public void on(EventClientEditIconBean bean) {
            // Only events with code 400 carry the avatar. Others are ignored.
            if (bean.getEventCode() == 400) {
                photo = bean.getData();
            }
        }
    }

    @Test
    public void theSettingsShowTheServiceNumberAboutUsAndClearTheCache() {
        MainActivity main = login(PRE_SALE_PHONE);
        SettingActivity setting = openFromMine(main, R.id.rl_setting, SettingActivity.class);
        // The number is loaded after the screen opens, so the text is polled rather than read
        // once.
        waitUntil("the service number", () -> "400-810-8866".equals(text(setting, R.id.tv_phone)));

        click(setting, R.id.rl_phone);
        assertDialed("400-810-8866");

        click(setting, R.id.rl_info);
        AboutUsActivity about = next(AboutUsActivity.class);
        WebView page = about.findViewById(R.id.wv_about_us);
        // The about page must load from the test server's page/about.
        assertEquals(server.url() + "page/about", shadowOf(page).getLastLoadedUrl());

        click(setting, R.id.rl_clean_cache);
        clickInDialog("是");
        assertToast("清除缓存成功");
        // After clearing, the cache size reads "0.0".
        assertEquals("0.0", text(setting, R.id.tv_clean_cache));
    }

    @Test
    public void theHeaderShowsTheStoredUserAndMyInfoEditsIt() throws IOException {
        MainActivity main = login(PRE_SALE_PHONE);
        // Index 4 is the fifth and last of the five tabs.
        View header = openTab(main, 4).getView();
        assertEquals("李明", text(header, R.id.tv_name));
        assertEquals("销售顾问", text(header, R.id.tv_job));
        // A pre-sale user sees the sales model row and not the service row.
        assertEquals(View.VISIBLE, header.findViewById(R.id.rl_sales_model).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.rl_serve).getVisibility());

        click(header, R.id.tv_alter);
        MyInfoActivity info = next(MyInfoActivity.class);
        assertEquals("李明", text(info, R.id.et_nickname));
        click(info, R.id.civ_head);
        pick(info, pictureFile());
        // The latest dialog right after picking is the upload spinner. Its closing marks the
        // upload as done.
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitUntil("the upload", () -> !uploading.isShowing());
        type(info, R.id.et_nickname, "李明明");
        type(info, R.id.et_job, "金牌销售");
        IconEvents events = new IconEvents();
        // The subscriber is registered before saving so it catches the event. It is unregistered
        // in finally so a failed wait leaves no subscriber on the shared default bus.
        EventBus.getDefault().register(events);
        try {
            clickText(info, "保存");
            waitUntil("saving", info::isFinishing);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        String photo = UserUtil.getUserInfoStringVal("photo");
        // The uploaded photo must be stored under the test server's oss/www/ path. The event must
        // carry the same URL.
        assertTrue(photo, photo.startsWith(server.url() + "oss/www/"));
        assertEquals(photo, events.photo);

        // The result is handed back to the main screen, which refreshes the header read before.
        deliverResult(main, info);
        assertEquals("李明明", text(header, R.id.tv_name));
        assertEquals("金牌销售", text(header, R.id.tv_job));
    }

    @Test
    public void logOutFromTheSettingsOpensTheLogin() {
        MainActivity main = login(PRE_SALE_PHONE);
        SettingActivity setting = openFromMine(main, R.id.rl_setting, SettingActivity.class);
        click(setting, R.id.tv_log_out);
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(0, UserUtil.getUid());
        assertNull(TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aLoginElsewhereLogsTheMainScreenOut() {
        MainActivity main = login(PRE_SALE_PHONE);
        // A forced offline stands for a login elsewhere. The main screen answers it with a
        // NotifyDialog fragment.
        TIMManager.getInstance().forceOffline();
        waitUntil("the notice", () -> main.getSupportFragmentManager().findFragmentByTag("NotifyDialog") != null);
        clickInDialog("确定");
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals(0, UserUtil.getUid());
    }
}
