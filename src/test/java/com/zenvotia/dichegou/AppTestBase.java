package com.zenvotia.dichegou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.zhouyou.http.EasyHttp;
import com.umeng.socialize.ShareAction;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.SplashActivity;
import com.zenvotia.dichegou.base.SdCallBack;
import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.utils.AliyunOss230;
import com.zenvotia.dichegou.utils.UserUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import dcgserver.DcgServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement for each test class and drives the app from its start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seeded pre-sale and after-sale staff (stubs/server/seed.json). */
    protected static final String PRE_SALE_PHONE = "13800000001";
    protected static final String AFTER_SALE_PHONE = "13800000002";

    /** A 1x1 PNG, the picture the tests pick. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    protected static DcgServer server;

    @BeforeClass
    public static void startServer() {
        server = DcgServer.start(0);
        System.setProperty("dcg.baseUrl", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The IM stand-in lives as long as the JVM, so each test starts with no conversations. */
    @Before
    public void noConversations() {
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            TIMManager.getInstance().deleteConversation(c.getType(), c.getPeer());
        }
    }

    /** Leaves no message observers behind for the next test. */
    @After
    public void noObservers() {
        MessageEvent.getInstance().clear();
    }

    /** The share stand-in keeps the last share for the JVM's life; each test starts with none. */
    @Before
    public void noShare() {
        ShareAction.lastShared = null;
    }

    /** Clears the WeChat identity the login and register tests set. */
    @After
    public void forgetWeChat() {
        System.clearProperty("dcg.wechat.openid");
        System.clearProperty("dcg.wechat.iconurl");
    }

    /** Takes the app's requests off the network (they fail as with no connection), or puts them back on the backend. */
    protected static void network(boolean up) {
        EasyHttp.getInstance().setBaseUrl(up ? server.url() : "http://127.0.0.1:1/");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start an activity of the class, then creates it from that intent. */
    protected static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null
                    || !type.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Opens the app the way the launcher does, for a user who has allowed what it asks for. */
    protected static void startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Logs in from the app's start with the phone and the SMS code the backend issued. */
    protected static MainActivity login(String phone) {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        String old = server.lastSmsCode(phone);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        waitUntil("SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old));
        type(login, R.id.et_input_code, server.lastSmsCode(phone));
        click(login, R.id.bt_login);
        return next(MainActivity.class);
    }

    /** Taps the tab at the index (消息 客户 营销 雷达 我的) and returns its fragment. */
    protected static Fragment openTab(MainActivity main, int index) {
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        click(tabs.getChildAt(index));
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return home.getChildFragmentManager().findFragmentByTag("yzs_home_tab_" + index);
    }

    /** Rebuilds the fragment's view, as a pager or back stack does while the fragment lives on. */
    protected static void rebuildView(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    /** Taps the "我的" tab, then the row rowId of it, and returns the screen the row opens. */
    protected static <T extends Activity> T openFromMine(MainActivity main, int rowId, Class<T> type) {
        click(openTab(main, 4).getView(), rowId);
        return next(type);
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** Types into a view inside a screen (a fragment's view, a list row). */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Taps a view inside a screen (a fragment's view, a list row). */
    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + id, view);
        click(view);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The visible view below the root that shows the text, or null. */
    protected static TextView shown(View root, String text) {
        for (TextView view : collect(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** Taps the visible view that shows the text, e.g. the toolbar's right-hand button. */
    protected static void clickText(View root, String text) {
        TextView view = shown(root, text);
        if (view == null) {
            fail("no text " + text);
        }
        click(view);
    }

    /** Taps the visible text in the activity, e.g. the toolbar's 保存. */
    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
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
            TextView view = shown(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Taps the date field and confirms the day in the time picker. */
    protected static void pickDate(Activity activity, int id, LocalDate day) {
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = collect(dialog.getWindow().getDecorView(), NumberPicker.class);
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            ReflectionHelpers.callInstanceMethod(pickers.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /** The views of the type below the root, in layout order. */
    protected static <V extends View> List<V> collect(View root, Class<V> type) {
        return collect(root, type, new ArrayList<>());
    }

    /** Adds the views of the type below the root to out, in layout order. */
    protected static <V extends View> List<V> collect(View root, Class<V> type, List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
        return out;
    }

    protected static List<?> data(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits for the list to hold count rows. */
    protected static void waitForRows(RecyclerView rv, int count) {
        waitUntil(count + " rows", () -> data(rv).size() == count);
    }

    /** Waits for the list to hold n rows. */
    protected static void waitForRows(ListView list, int n) {
        waitUntil(n + " rows", () -> list.getAdapter().getCount() == n);
    }

    /** Lays the view out, tall enough that a list has views for all its rows. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** Lays the list out and returns the view of its row at the adapter position. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Row i of a list, as the list draws it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    protected static void deliverResult(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Writes the test picture to a new file. */
    protected static File pictureFile() throws IOException {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Waits until the uploads started so far have answered (they run one at a time, in order). */
    protected static void uploadsDone(Activity screen) throws Exception {
        boolean[] done = {false};
        new AliyunOss230(screen).uploadFile("www/", pictureFile().getPath(), new SdCallBack() {
            @Override
            public void onSuccess(String url, String objectName) {
                done[0] = true;
            }

            @Override
            public void onFailure(String msg) {
                done[0] = true;
            }
        });
        waitUntil("uploads", () -> done[0]);
    }

    /** Answers the system picker the screen just opened with the file. */
    protected static void pick(Activity activity, File file) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Checks that the app opened the dialer with the number. */
    protected static void assertDialed(String phone) {
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of a view inside a screen (a fragment's view, a list row). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast; the app's toasts carry their text in a view of their own. */
    protected static String toast() {
        idle();
        if (ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast().toString();
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        List<TextView> texts = collect(toast.getView(), TextView.class);
        return texts.isEmpty() ? null : texts.get(0).getText().toString();
    }

    protected static void assertToast(String expected) {
        assertEquals(expected, toast());
    }

    /** Waits for the toast that answers a request, then clears it for the next one. */
    protected static void waitForToast(String expected) {
        waitUntil("toast " + expected, () -> expected.equals(toast()));
        ShadowToast.reset();
    }

    /** Posts to the backend as the logged-in staff (test set-up and checks only); returns the raw body. */
    protected static String post(String path, String... keyValues) {
        try {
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
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
