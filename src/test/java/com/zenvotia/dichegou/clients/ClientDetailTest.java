/*
 * Drives the pre-sale and after-sale client detail screens under Robolectric and checks that
 * edits, the call button, source and status picks, dates and mileage are saved and survive a
 * reload. Each test opens a detail, either by tapping a 客户 list row through openClient or by
 * building the activity from an intent carrying cid and name. It then acts through clicks, dialogs
 * and typing, and waits for the 保存成功 toast that confirms each save. Finally it calls reopen, which
 * builds a fresh activity from the same intent and compares what the server returns.
 */
package com.zenvotia.dichegou.clients;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ClientAddActivity;
import com.zenvotia.dichegou.activity.ClientAfterDetailActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pre-sale and after-sale client details: edit, call, source and statuses, dates.
 */
public class ClientDetailTest extends ClientsTestBase {

    /** Opens the same client's detail again, as loaded from the backend. */
    private static <T extends android.app.Activity> T reopen(T activity) {
        // The cast is unchecked because getClass only yields a wildcard class type. It holds
        // because the runtime class is the type the activity was built as.
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) activity.getClass();
        // Reusing the original intent keeps the same cid and name extras. setup runs the lifecycle
        // through to visible, so the new instance loads the client again instead of sharing the
        // first one's state.
        return Robolectric.buildActivity(type, activity.getIntent()).setup().get();
    }

    @Test
    public void preSaleDetailEditsCallsAndSavesSourceAndStatus() {
        // Opens the pre-sale fixture client whose loaded source is 到店 and whose status is H级, as
        // the next two asserts expect.
        ClientDetailActivity detail = openClient(list(clients(PRE_SALE_PHONE).getView()), "赵强", ClientDetailActivity.class);
        assertEquals("到店", text(detail, R.id.tv_source));
        assertEquals("H级", text(detail, R.id.tv_status));

        // The phone button dials the number as loaded, before any edit.
        click(detail, R.id.ll_phone_button);
        assertDialed("13900000011");

        // The edit screen is prefilled from the detail, so its name field must show the same
        // client.
        click(detail, R.id.iv_edit);
        ClientAddActivity edit = next(ClientAddActivity.class);
        assertEquals("赵强", text(edit, R.id.et_client_name));
        type(edit, R.id.et_phone, "13900000099");
        clickText(edit, "保存");
        // isFinishing turns true only after the save has answered, so the success toast is checked
        // after it.
        waitUntil("saved", edit::isFinishing);
        assertToast("修改成功");
        // The detail shows the new phone only after the edit screen's result is handed back, so
        // the result is delivered before the phone is read.
        deliverResult(detail, edit);
        assertEquals("13900000099", text(detail, R.id.tv_phone));

        // The client already has a status, so picking a source saves at once and the toast
        // confirms it.
        click(detail, R.id.rl_source);
        clickInDialog("微信");
        waitForToast("保存成功");
        click(detail, R.id.rl_status);
        clickInDialog("A级");
        // For A级, the next follow-up date shows at once as today plus seven days. For example, a
        // pick on the 1st shows the 8th. The assert runs before the save's toast.
        assertEquals(LocalDate.now().plusDays(7).toString(), text(detail, R.id.tv_next_time));
        waitForToast("保存成功");

        // The fresh activity loads asynchronously, so the status is polled before the other two
        // fields are compared. All three values must have come from the server.
        ClientDetailActivity again = reopen(detail);
        waitUntil("reloaded", () -> "A级".equals(text(again, R.id.tv_status)));
        assertEquals("微信", text(again, R.id.tv_source));
        assertEquals("13900000099", text(again, R.id.tv_phone));
    }

    /**
     * Saving only a status must leave the already loaded 微信 source unchanged on the server.
     */
    @Test
    public void changingOnlyTheStatusKeepsTheLoadedSource() {
        ClientDetailActivity detail = openClient(list(clients(PRE_SALE_PHONE).getView()), "陈静", ClientDetailActivity.class);
        assertEquals("微信", text(detail, R.id.tv_source));
        click(detail, R.id.rl_status);
        clickInDialog("C级");
        waitForToast("保存成功");

        ClientDetailActivity again = reopen(detail);
        waitUntil("reloaded", () -> "C级".equals(text(again, R.id.tv_status)));
        assertEquals("微信", text(again, R.id.tv_source));
    }

    @Test
    public void aNewClientNeedsAStatusBeforeItsSourceIsSaved() {
        ClientDetailActivity detail = openClient(list(clients(PRE_SALE_PHONE).getView()), "王磊", ClientDetailActivity.class);
        // A client with no status yet refuses to save a source and asks for a status first. The
        // source pick is still kept, because after the status save the reload shows 其他.
        click(detail, R.id.rl_source);
        clickInDialog("其他");
        assertToast("请选择跟进状态");
        click(detail, R.id.rl_status);
        clickInDialog("订单");
        waitForToast("保存成功");

        ClientDetailActivity again = reopen(detail);
        waitUntil("reloaded", () -> "订单".equals(text(again, R.id.tv_status)));
        assertEquals("其他", text(again, R.id.tv_source));
    }

    @Test
    public void aSourceChangeSavesTheShownNextFollowUpDate() {
        // clients logs in before the direct posts below.
        clients(PRE_SALE_PHONE);
        // Creates a client through the API and pulls its numeric id out of the JSON reply with a
        // regex. For example, a reply containing "cid":57 yields 57. If the key is missing,
        // replaceAll returns the whole reply unchanged.
        String cid = post("staffMine/cus/ope", "name", "孙丽", "gender", "2", "mobile", "13900004001").replaceAll(".*\"cid\":(\\d+).*", "$1");
        // Gives the new client a source, a status and a stored far-off next follow-up date, so the
        // shown date can be told apart from a computed one.
        post("staffMine/cusStatus/beforeAdd", "id", cid, "source", "2", "status", "5", "next_uptime", "2030-01-01");
        // Opens the detail straight from an intent whose cid is an int extra and whose name is a
        // string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailActivity.class)
                .putExtra("cid", Integer.parseInt(cid)).putExtra("name", "孙丽");
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
        // Waits until the stored date shows, so the source change below is made with that date
        // loaded.
        waitUntil("loaded", () -> "2030-01-01".equals(text(detail, R.id.tv_next_time)));
        click(detail, R.id.rl_source);
        clickInDialog("微信");
        waitForToast("保存成功");

        ClientDetailActivity again = reopen(detail);
        waitUntil("reloaded", () -> "微信".equals(text(again, R.id.tv_source)));
        // The reload shows the stored date, which proves that a source change sends the date on
        // screen.
        assertEquals("2030-01-01", text(again, R.id.tv_next_time));
    }

    @Test
    public void aDetailThatFailedToLoadOpensNoEditScreen() {
        RecyclerView rv = list(clients(PRE_SALE_PHONE).getView());
        // Clears earlier toasts so the wait below sees only the load failure's toast.
        ShadowToast.reset();
        network(false);
        click(row(rv, "陈静"));
        ClientDetailActivity detail = next(ClientDetailActivity.class);
        // toast() turns non-null once any toast shows, here the failed detail load.
        waitUntil("detail failed", () -> toast() != null);
        // The network is back before the tap, so the edit screen is refused because the load
        // failed, not because the connection is down.
        network(true);
        click(detail, R.id.iv_edit);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void afterSaleDetailSavesStatusDatesAndMileage() {
        ClientAfterDetailActivity detail = openClient(list(clients(AFTER_SALE_PHONE).getView()), "刘洋", ClientAfterDetailActivity.class);
        // The after-sale fixture client's loaded status, license date and mileage.
        assertEquals("忠诚", text(detail, R.id.tv_status));
        assertEquals("2017-05-20", text(detail, R.id.tv_car_license));
        assertEquals("32000", text(detail, R.id.et_driver_km));

        click(detail, R.id.ll_phone_button);
        assertDialed("13900000021");

        click(detail, R.id.rl_status);
        clickInDialog("普通");
        waitForToast("保存成功");
        // Confirming the date dialog without a change takes today's date, which shows at once and
        // is then saved.
        click(detail, R.id.rl_car_license);
        clickInDialog("确定");
        String today = LocalDate.now().toString();
        assertEquals(today, text(detail, R.id.tv_car_license));
        waitForToast("保存成功");
        // No toast is awaited after typing the mileage. The upkeep date save that follows is what
        // the test waits on, and the reload shows the typed mileage stored.
        type(detail, R.id.et_driver_km, "40000");
        click(detail, R.id.rl_Last_uptime);
        clickInDialog("确定");
        waitForToast("保存成功");

        click(detail, R.id.iv_edit);
        ClientAddActivity edit = next(ClientAddActivity.class);
        type(edit, R.id.et_phone, "13900000088");
        clickText(edit, "保存");
        waitUntil("edited", edit::isFinishing);
        deliverResult(detail, edit);
        // The after-sale header comes back from the server after the edit result, so the phone is
        // polled rather than read at once.
        waitUntil("header reloaded", () -> "13900000088".equals(text(detail, R.id.tv_phone)));

        // Every save above must have reached the server, since the fresh screen shows each one.
        ClientAfterDetailActivity again = reopen(detail);
        waitUntil("reloaded", () -> "普通".equals(text(again, R.id.tv_status)));
        assertEquals(today, text(again, R.id.tv_car_license));
        assertEquals(today, text(again, R.id.tv_Last_uptime));
        assertEquals("40000", text(again, R.id.et_driver_km));
    }
}
