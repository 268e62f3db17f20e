package com.zenvotia.dichegou.clients;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.fragment.ClientFragment;
import com.zenvotia.dichegou.utils.UserUtil;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the client screens that the tests share.
 */
public abstract class ClientsTestBase extends AppTestBase {

    /** The permissions the start screen asks for, so that it goes on at once. */
    @Before
    public void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs in from the app's start; unlike AppTestBase.login it waits for a new SMS code, since the
     * backend (one per class) still holds the code an earlier test used.
     */
    protected static MainActivity login(String phone) {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        String earlier = server.lastSmsCode(phone);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        waitUntil("SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier));
        type(login, R.id.et_input_code, server.lastSmsCode(phone));
        click(login, R.id.bt_login);
        return next(MainActivity.class);
    }

    /** Taps the main screen's tab at index (0 消息, 1 客户) and returns its fragment. */
    protected static Fragment tab(MainActivity main, int index) {
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        tabs.getChildAt(index).performClick();
        idle();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return home.getChildFragmentManager().findFragmentByTag("yzs_home_tab_" + index);
    }

    /** Logs in, opens the 客户 tab and waits for its first page. */
    protected static ClientFragment clients(String phone) {
        ClientFragment fragment = (ClientFragment) tab(login(phone), 1);
        waitUntil("client list", () -> !names(list(fragment.getView())).isEmpty());
        return fragment;
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_client);
    }

    /** The names of the rows the list holds. */
    protected static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            names.add(((com.zenvotia.dichegou.bean.ClientBean) item).getName());
        }
        return names;
    }

    /** Lays the list out and returns the row view showing the named client. */
    protected static View row(RecyclerView rv, String name) {
        return rowAt(rv, names(rv).indexOf(name));
    }

    /** Lays the list out and returns the row view at the adapter position. */
    protected static View rowAt(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (rv.getChildAdapterPosition(child) == position) {
                return child;
            }
        }
        throw new AssertionError("no row at " + position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks the entry at position from a NiceSpinner's drop-down. */
    protected static void pick(View spinner, int position) {
        spinner.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView listView = findList(popup.getContentView());
        assertNotNull("drop-down list", listView);
        listView.performItemClick(null, position, position);
        idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible text in the activity, e.g. the toolbar's 保存. */
    protected static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("text " + text, view);
        view.performClick();
        idle();
    }

    /** Taps the text in the dialog that is showing it (a picker, a menu, an alert). */
    protected static void clickInDialog(String text) {
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            View view = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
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

    /** Hands the result of a finished screen back to the screen that started it. */
    protected static void deliver(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Posts to the backend as the logged-in staff (test set-up only); returns the raw body. */
    protected static String post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder("token=" + URLEncoder.encode(UserUtil.getUserInfoStringVal("token"), "UTF-8"));
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }

    /**
     * The text of the latest toast. ToastUtils shows its text in a view of its own, which
     * ShadowToast.getTextOfLatestToast() does not read.
     */
    protected static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    protected static void assertToast(String expected) {
        assertEquals(expected, toast());
    }

    /** Waits for the toast that answers a request. */
    protected static void waitForToast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(toast()));
        ShadowToast.reset();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
