package com.zenvotia.dichegou.account;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.fragment.MineFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the account screens that the tests share.
 */
public abstract class AccountTestBase extends AppTestBase {

    /** The permissions the start screen asks for, so that it goes on at once. */
    @Before
    public void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs in as AppTestBase.login does, but takes the code only once this request's answer has
     * started the countdown (the server keeps the code of an earlier login of the same class).
     */
    protected static MainActivity login(String phone) {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_get_code);
        waitUntil("SMS code", () -> text(login, R.id.tv_get_code).endsWith("s"));
        type(login, R.id.et_input_code, server.lastSmsCode(phone));
        click(login, R.id.bt_login);
        return next(MainActivity.class);
    }

    /** The text of the last toast: ToastUtils shows it in a view of its own. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the "我的" tab of the main screen and returns its fragment. */
    protected static MineFragment mine(MainActivity main) {
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment index = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return (MineFragment) index.getChildFragmentManager().findFragmentByTag("yzs_home_tab_4");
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

    /** Hands the result of a finished screen back to the screen that started it. */
    protected static void deliver(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
