/*
 * Tests the company-pictures screen opened from the Mine tab: removing one picture, uploading
 * another and saving; refusing to save an empty set; a retry after a failed upload; and a reply
 * that carries no picture list. The list's data holds CompanyInfoPicBean rows followed by one add
 * tile. For that reason pictures() keeps only the beans, and the tests click the tile at the index
 * equal to the picture count. After each save the screen is reopened to read what the backend
 * kept. The last test points EasyHttp at a local HttpServer and cleans up in finally.
 */
package com.zenvotia.dichegou.mine;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.CompanyInfoActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.CompanyInfoPicBean;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyInfoTest extends AppTestBase {

    /** Opens the company pictures and returns them once loaded (the add tile follows them). */
    private static List<String> pictures(CompanyInfoActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        // More than one row means at least one picture has loaded ahead of the add tile.
        waitUntil("pictures", () -> data(rv).size() > 1);
        List<String> pics = new ArrayList<>();
        for (Object row : data(rv)) {
            if (row instanceof CompanyInfoPicBean) {
                pics.add(((CompanyInfoPicBean) row).getPic());
            }
        }
        return pics;
    }

    @Test
    public void aPictureIsRemovedAnotherUploadedAndTheSetSaved() throws Exception {
        MainActivity main = login(PRE_SALE_PHONE);
        CompanyInfoActivity screen = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        List<String> expected = pictures(screen);

        click(row(rv, 0), R.id.iv_delete);
        // expected mirrors the screen: dropping the first picture from both moves the add tile to
        // index expected.size().
        expected.remove(0);
        click(row(rv, expected.size()));                            // the add tile
        pick(screen, pictureFile());
        // One new picture plus the add tile gives expected.size() + 2 rows.
        assertEquals(expected.size() + 2, data(rv).size());
        clickText(screen, "确定");
        waitUntil("saved", screen::isFinishing);
        assertToast("保存成功");

        List<String> saved = pictures(openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class));
        // The kept pictures must come back first and in order. The uploaded one comes last, under
        // the base URL's oss/www/ path.
        assertEquals(expected, saved.subList(0, expected.size()));
        assertEquals(expected.size() + 1, saved.size());
        assertTrue(saved.get(expected.size()).startsWith(DcgApp.getBaseUrl() + "oss/www/"));
    }

    @Test
    public void savingNoPictureIsRefusedAndAnUnchangedSetJustCloses() {
        MainActivity main = login(PRE_SALE_PHONE);
        CompanyInfoActivity screen = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        int count = pictures(screen).size();

        for (int i = 0; i < count; i++) {
            // This always deletes row 0, because each delete shifts the rest up. After count
            // deletes only the add tile is left.
            click(row(rv, 0), R.id.iv_delete);
        }
        clickText(screen, "确定");
        assertToast("最少上传一张企业荣誉");
        assertFalse(screen.isFinishing());

        // A fresh screen still shows the original count, which proves the refused save stored
        // nothing. Confirming an unchanged set simply finishes the screen.
        CompanyInfoActivity again = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        assertEquals(count, pictures(again).size());
        clickText(again, "确定");
        assertTrue(again.isFinishing());
    }

    @Test
    public void confirmingAgainAfterAFailedUploadCountsNoUploadOfTheFirstTry() throws Exception {
        MainActivity main = login(PRE_SALE_PHONE);
        CompanyInfoActivity screen = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        List<String> saved = pictures(screen);
        // Two pictures are added. The first file is deleted from disk before confirming, so its
        // upload fails while the second is still in flight.
        File broken = pictureFile();
        click(row(rv, saved.size()));                               // the add tile
        pick(screen, broken);
        click(row(rv, saved.size() + 1));
        pick(screen, pictureFile());
        assertTrue(broken.delete());

        // The first try's failure is told while its other upload has yet to answer; then 确定 again.
        shown(screen.getWindow().getDecorView(), "确定").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pumps the main looper by hand for at most ten seconds until the dialog opened by the
        // first confirm closes. Sleeping while the looper is idle gives the background uploads
        // time to answer.
        long end = System.currentTimeMillis() + 10000;
        while (dialog.isShowing()) {
            assertTrue("first try's failure", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The second confirm comes after the first try failed. Once all uploads are done, no
        // dialog may remain, the screen must stay open, and the backend must still hold the
        // original set unchanged.
        clickText(screen, "确定");
        uploadsDone(screen);
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(saved, pictures(openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class)));
    }

    @Test
    public void aReplyWithNoPictureListLeavesJustTheAddTile() throws Exception {
        MainActivity main = login(PRE_SALE_PHONE);
        AtomicInteger answered = new AtomicInteger();
        // Port 0 picks any free port. The handler answers dealerOpe/editInfo with code 200 and
        // null data, and every other path with code 404.
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.createContext("/", ex -> {
            boolean info = ex.getRequestURI().getPath().endsWith("dealerOpe/editInfo");
            byte[] body = (info ? "{\"code\":200,\"msg\":\"\",\"data\":null}" : "{\"code\":404,\"msg\":\"\"}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
            // The count is raised only after the body is written and the exchange closed, so the
            // wait below cannot see it before the reply is sent.
            if (info) {
                answered.incrementAndGet();
            }
        });
        backend.start();
        try {
            EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + backend.getAddress().getPort() + "/");
            CompanyInfoActivity screen = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
            // Waits for the reply and for OkHttp's dispatcher to have no running calls. idle()
            // then lets the screen's main-thread callback run before the checks.
            waitUntil("reply", () -> answered.get() == 1
                    && EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            idle();
            // One row means the add tile alone.
            assertEquals(1, data(screen.findViewById(R.id.rv_list)).size());
            assertFalse(screen.isFinishing());
        } finally {
            // Cleanup runs even if a check fails: network(true) from the base class first, then
            // the server stops with no delay.
            network(true);
            backend.stop(0);
        }
    }
}
