/*
 * Tests the after-sale account's service list: adding a service with a title picture and detail
 * pictures, deleting it, and how the form handles failed uploads. fill() prepares the add form:
 * header row 0 gets the title picture and the texts, then one detail picture is added before the
 * add tile. services() reads the account's services straight from the backend, so the tests can
 * check what was actually posted and not only what the list shows. A failed upload is forced by
 * deleting a picked file before saving.
 */
package com.zenvotia.dichegou.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddServeActivity;
import com.zenvotia.dichegou.activity.MyServeActivity;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.MyServeBean;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ServeTest extends AppTestBase {

    /** Fills the add form: a title picture, the texts and one detail picture. */
    private static void fill(AddServeActivity add, File title, File detail) {
        RecyclerView rv = add.findViewById(R.id.rv_list);
        View header = row(rv, 0);
        click(header, R.id.iv_title_pic);
        pick(add, title);
        // iv_select_pic turning visible shows the title picture was taken.
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_select_pic).getVisibility());
        type(header, R.id.et_title_name, "四轮定位");
        type(header, R.id.et_serve_price, "120");
        type(header, R.id.et_serve_profile, "电脑四轮定位检测与调整");
        click(row(rv, 1));                                          // the add tile
        pick(add, detail);
        // The data now holds the header and the one detail picture. The add tile follows them at
        // row 2, where the third test clicks it.
        assertEquals(2, data(rv).size());
    }

    /** The staff's services on the backend, newest first. */
    private static JsonArray services() {
        // Posts service/list through the base class and returns the reply's data array. The tests
        // treat index 0 as the newest service.
        return new JsonParser().parse(post("service/list")).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void aServiceWithUploadedPicturesIsAddedAndDeleted() throws Exception {
        MyServeActivity list = openFromMine(login(AFTER_SALE_PHONE), R.id.rl_serve, MyServeActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil("services", () -> data(rv).size() > 0);
        int before = data(rv).size();

        click(list, R.id.iv_add);
        AddServeActivity add = next(AddServeActivity.class);
        fill(add, pictureFile(), pictureFile());
        clickText(add, "保存");
        waitUntil("saved", add::isFinishing);
        deliverResult(list, add);
        waitForRows(rv, before + 1);
        // The new service is expected at the top of the list.
        MyServeBean added = (MyServeBean) data(rv).get(0);
        assertEquals("四轮定位", added.getTitle());
        assertEquals("120", added.getPrice());
        assertTrue(added.getPic(), added.getPic().startsWith(DcgApp.getBaseUrl() + "oss/www/"));
        // Fetches the stored file by its URL and compares its first PNG.length bytes with PNG. The
        // check relies on one read returning all of them.
        try (InputStream in = new URL(added.getPic()).openStream()) {
            byte[] stored = new byte[PNG.length];
            assertEquals(PNG.length, in.read(stored));
            assertArrayEquals(PNG, stored);
        }

        click(list, R.id.iv_edit);
        click(row(rv, 0), R.id.iv_checked);
        click(list, R.id.tv_remove);
        waitForRows(rv, before);
        for (Object row : data(rv)) {
            assertNotEquals("四轮定位", ((MyServeBean) row).getTitle());
        }
    }

    @Test
    public void aFailedUploadIsToldAndKeepsTheForm() throws Exception {
        MyServeActivity list = openFromMine(login(AFTER_SALE_PHONE), R.id.rl_serve, MyServeActivity.class);
        click(list, R.id.iv_add);
        AddServeActivity add = next(AddServeActivity.class);
        File title = pictureFile();
        fill(add, title, pictureFile());
        // Deleting the title file after it was picked makes its upload fail when saving.
        assertTrue(title.delete());
        clickText(add, "保存");
        waitForToast("图片上传失败");
        assertFalse(add.isFinishing());
    }

    @Test
    public void aFailedDetailUploadPostsNothingAndSavingAgainSendsEachPictureOnce() throws Exception {
        MyServeActivity list = openFromMine(login(AFTER_SALE_PHONE), R.id.rl_serve, MyServeActivity.class);
        click(list, R.id.iv_add);
        AddServeActivity add = next(AddServeActivity.class);
        RecyclerView rv = add.findViewById(R.id.rv_list);
        File broken = pictureFile();
        fill(add, pictureFile(), broken);
        // A second title tells this service apart from the one added in the first test.
        type(row(rv, 0), R.id.et_title_name, "空调检测");
        click(row(rv, 2));                                          // the add tile
        pick(add, pictureFile());
        // Counted on the backend before saving, so the failed save can be shown to have posted no
        // service.
        int before = services().size();
        assertTrue(broken.delete());
        clickText(add, "保存");
        waitForToast("图片上传失败");
        // Waits for the remaining uploads to settle, so a late reply cannot post a service after
        // the count is compared.
        uploadsDone(add);
        assertFalse(add.isFinishing());
        assertEquals(before, services().size());

        // The failed picture is removed and a new one added. The second save must then store
        // exactly two distinct content_list entries, with each picture sent once.
        click(row(rv, 1), R.id.iv_delete);                          // the picture that failed
        click(row(rv, 2));                                          // the add tile
        pick(add, pictureFile());
        clickText(add, "保存");
        waitUntil("saved", add::isFinishing);
        assertEquals(before + 1, services().size());
        JsonArray pictures = services().get(0).getAsJsonObject().getAsJsonArray("content_list");
        assertEquals(2, pictures.size());
        assertNotEquals(pictures.get(0), pictures.get(1));
    }
}
