package com.zenvotia.dichegou.offers;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ClientAfterDetailActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.activity.MyBrandListActivity;
import com.zenvotia.dichegou.activity.SalesListActivity;
import com.zenvotia.dichegou.clients.ClientsTestBase;
import com.zenvotia.dichegou.fragment.ClientFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the quote, business and follow-up screens that the tests share. Seed: pre-sale staff
 * 13800000001's client 赵强 has one business opportunity and one quote; after-sale staff
 * 13800000002's client 刘洋 has one of each too.
 */
@Config(qualifiers = "w400dp-h1400dp")
public abstract class OffersTestBase extends ClientsTestBase {

    /** The permissions the start screen asks for, so that it goes on at once. */
    @Before
    public void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in, opens the 客户 tab, taps the client and waits for its detail screen's tabs. */
    protected static <T extends FragmentActivity> T detail(String phone, String name, Class<T> type) {
        ClientFragment clients = clients(phone);
        row(list(clients.getView()), name).performClick();
        idle();
        T detail = next(type);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        waitUntil("detail of " + name, () -> pager.getAdapter() != null);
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

    protected static RecyclerView items(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_item);
    }

    /** Lays the list out and returns the row view at position. */
    protected static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps the first row of the list that shows the text. */
    protected static void tapRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = item(rv, i);
            if (shows(row, text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the latest toast (the app's toasts show it in their own view). */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(t.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    protected static void assertToast(String expected) {
        idle();
        assertEquals(expected, toast());
    }

    /** Waits for the toast that an answer of the backend brings. */
    protected static void awaitToast(String expected) {
        waitUntil(expected, () -> expected.equals(toast()));
    }

    /** In the model list the host (or its fragment) opened, taps the model and hands it back. */
    protected static void pickSaleModel(Activity host, String model) {
        SalesListActivity sales = next(SalesListActivity.class);
        RecyclerView rv = sales.findViewById(R.id.rv_item);
        waitUntil("models on sale", () -> rv.getAdapter().getItemCount() > 0);
        tapRow(rv, model);
        deliver(host, sales);
    }

    /**
     * In the brand list the host (or its fragment) opened, goes brand, style, model and hands the
     * pick back. The three levels are one activity class, so the host's request is taken before
     * they overwrite it (Robolectric keys requests by the intent's component).
     */
    protected static void pickCar(Activity host, String brand, String style, String model) {
        ShadowActivity.IntentForResult request = null;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            request = r;
        }
        Activity[] levels = new Activity[3];
        String[] rows = {brand, style, model};
        for (int i = 0; i < 3; i++) {
            levels[i] = next(MyBrandListActivity.class);
            RecyclerView rv = levels[i].findViewById(R.id.rv_list);
            waitUntil("level " + i, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
            tapRow(rv, rows[i]);
        }
        System.out.println("PROBE req=" + request.requestCode + " " + request.intent);
        for (Activity a : levels) System.out.println("PROBE " + a.isFinishing() + " " + shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent() + " " + (shadowOf(a).getResultIntent() == null ? null : shadowOf(a).getResultIntent().getExtras()));
        deliver(levels[1], levels[2]);
        deliver(levels[0], levels[1]);
        for (Activity a : levels) System.out.println("PROBE " + a.isFinishing() + " " + shadowOf(a).getResultCode() + " " + shadowOf(a).getResultIntent() + " " + (shadowOf(a).getResultIntent() == null ? null : shadowOf(a).getResultIntent().getExtras()));
        shadowOf(host).callOnActivityResult(request.requestCode, shadowOf(levels[0]).getResultCode(), shadowOf(levels[0]).getResultIntent());
        idle();
    }
}
