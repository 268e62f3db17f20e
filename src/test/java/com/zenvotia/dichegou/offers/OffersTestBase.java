package com.zenvotia.dichegou.offers;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ClientAfterDetailActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.activity.MyBrandListActivity;
import com.zenvotia.dichegou.activity.SalesListActivity;
import com.zenvotia.dichegou.clients.ClientsTestBase;

import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the quote, business and follow-up screens that the tests share. Seed: pre-sale staff
 * 13800000001's client 赵强 has one business opportunity and one quote; after-sale staff
 * 13800000002's client 刘洋 has one of each too.
 */
public abstract class OffersTestBase extends ClientsTestBase {

    /** Logs in, opens the 客户 tab, taps the client and waits for its detail screen's tabs. */
    protected static <T extends FragmentActivity> T detail(String phone, String name, Class<T> type) {
        // the name shows in the same response handling that sets the pager's tabs
        T detail = openClient(list(clients(phone).getView()), name, type);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // the middle tab keeps all three tab fragments alive, as a user's swipe would
        pager.setCurrentItem(1);
        idle();
        return detail;
    }

    protected static ClientDetailActivity preDetail(String name) {
        return detail(PRE_SALE_PHONE, name, ClientDetailActivity.class);
    }

    protected static ClientAfterDetailActivity afterDetail(String name) {
        return detail(AFTER_SALE_PHONE, name, ClientAfterDetailActivity.class);
    }

    /** The host's fragment of the class (the first, when the host has several). */
    protected static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's list (rv_item). */
    protected static RecyclerView items(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_item);
    }

    /** Taps the first row of the list that shows the text. */
    protected static void tapRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (shown(row, text) != null) {
                click(row);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** In the model list the host (or its fragment) opened, taps the model and hands it back. */
    protected static void pickSaleModel(Activity host, String model) {
        SalesListActivity sales = next(SalesListActivity.class);
        RecyclerView rv = sales.findViewById(R.id.rv_item);
        waitUntil("models on sale", () -> rv.getAdapter().getItemCount() > 0);
        tapRow(rv, model);
        deliverResult(host, sales);
    }

    /**
     * In the brand list the host (or its fragment) opened, goes brand, style, model and hands the
     * pick back. The three levels are one activity class, so the host's request is taken before
     * they overwrite it (Robolectric keys requests by the intent's component).
     */
    protected static void pickCar(Activity host, String brand, String style, String model) {
        // the latest start comes first
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        Activity[] levels = new Activity[3];
        String[] rows = {brand, style, model};
        for (int i = 0; i < 3; i++) {
            levels[i] = next(MyBrandListActivity.class);
            RecyclerView rv = levels[i].findViewById(R.id.rv_list);
            waitUntil("level " + i, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
            tapRow(rv, rows[i]);
        }
        deliverResult(levels[1], levels[2]);
        deliverResult(levels[0], levels[1]);
        shadowOf(host).callOnActivityResult(request.requestCode, shadowOf(levels[0]).getResultCode(), shadowOf(levels[0]).getResultIntent());
        idle();
    }
}
