package com.zenvotia.dichegou.clients;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.fragment.ClientFragment;
import com.zenvotia.dichegou.utils.UserUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the client screens that the tests share.
 */
public abstract class ClientsTestBase extends AppTestBase {

    /** Logs in, opens the 客户 tab and waits for its first page. */
    protected static ClientFragment clients(String phone) {
        ClientFragment fragment = (ClientFragment) openTab(login(phone), 1);
        waitUntil("client list", () -> !names(list(fragment.getView())).isEmpty());
        return fragment;
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_client);
    }

    /** The names of the clients the list holds. */
    protected static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (Object item : data(rv)) {
            names.add(((ClientBean) item).getName());
        }
        return names;
    }

    /** The row view showing the named client. */
    protected static View row(RecyclerView rv, String name) {
        return row(rv, names(rv).indexOf(name));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the visible text in the activity, e.g. the toolbar's 保存. */
    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Picks the entry at the position from a NiceSpinner's drop-down. */
    protected static void pick(View spinner, int position) {
        click(spinner);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<ListView> lists = collect(popup.getContentView(), ListView.class, new ArrayList<>());
        assertFalse("drop-down list", lists.isEmpty());
        lists.get(0).performItemClick(null, position, position);
        idle();
    }

    /** Taps the text in the showing dialog that has it (a picker, a menu, an alert). */
    protected static void clickInDialog(String text) {
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (!dialog.isShowing()) {
                continue;
            }
            for (TextView view : collect(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
                if (view.isShown() && text.contentEquals(view.getText())) {
                    click(view);
                    return;
                }
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Waits for the toast that answers a request, then clears it for the next one. */
    protected static void waitForToast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(toast()));
        ShadowToast.reset();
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

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
