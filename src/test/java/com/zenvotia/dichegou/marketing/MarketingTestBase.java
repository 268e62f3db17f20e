package com.zenvotia.dichegou.marketing;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.fragment.SalesFrament;
import com.zenvotia.dichegou.utils.UserUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the marketing screens that the tests share.
 */
public abstract class MarketingTestBase extends AppTestBase {

    /** A user who has allowed what the start screen asks for (it asks the system otherwise). */
    @Before
    public void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * AppTestBase.login, waiting for the code of this login's own request: the backend of a test
     * class still holds the code of the class's earlier logins.
     */
    protected static MainActivity login(String phone) {
        String earlier = server.lastSmsCode(phone);
        startApp();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        waitUntil("SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier));
        type(login, R.id.et_input_code, server.lastSmsCode(phone));
        click(login, R.id.bt_login);
        return next(MainActivity.class);
    }

    /**
     * AppTestBase.assertToast for the toasts of ToastUtils too: they carry their text in their
     * own view, which ShadowToast.getTextOfLatestToast does not read.
     */
    protected static void assertToast(String expected) {
        assertEquals(expected, lastToast());
    }

    protected static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Lays out the list and returns its row view at position. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) == position) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + position);
    }

    /** Taps the main screen's tab at index (2 营销, 4 我的) and returns its fragment. */
    protected static Fragment tab(MainActivity main, int index) {
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        tabs.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return home.getChildFragmentManager().findFragmentByTag("yzs_home_tab_" + index);
    }

    /** Logs in, opens the 营销 tab and waits for its dashboard. */
    protected static SalesFrament sales(String phone) {
        SalesFrament fragment = (SalesFrament) tab(login(phone), 2);
        waitUntil("the dashboard", () -> text(fragment.getView(), R.id.tv_clues).length() > 0);
        return fragment;
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the visible text, e.g. the toolbar's right-hand button. */
    protected static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("text " + text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many shares of today's task `name` the backend counted for the logged-in staff. */
    protected static int tasksDone(String name) {
        JsonElement data = post("staffTask/listTodayApp").getAsJsonObject().get("data");
        for (JsonElement task : data.getAsJsonObject().getAsJsonArray("list")) {
            if (name.equals(task.getAsJsonObject().get("name").getAsString())) {
                return task.getAsJsonObject().get("done_num").getAsInt();
            }
        }
        throw new AssertionError("no task " + name);
    }

    /** Posts to the backend as the logged-in staff and returns the parsed body. */
    private static JsonElement post(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("token=" + URLEncoder.encode(UserUtil.getUserInfoStringVal("token"), "UTF-8"))
                        .getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(in.next());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
