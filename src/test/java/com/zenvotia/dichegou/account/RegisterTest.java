/*
 * Covers the staff registration form reached from the login screen. It picks a dealer through
 * DealerSearchActivity and fills name and phone through InputActivity, each handed back with
 * deliverResult. It also picks a job from a dialog and needs the SMS code the test server issued.
 * Other cases check local refusal of an empty form, and that a failing dealer search ends its
 * spinners without changing its page. They also check leaving the form while a code request is
 * pending.
 */
package com.zenvotia.dichegou.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.DealerSearchActivity;
import com.zenvotia.dichegou.activity.InputActivity;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.RegisterActivity;
import com.zenvotia.dichegou.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RegisterTest extends AppTestBase {

    /**
     * This phone is the one each registration case gives, and the one the server's SMS code is
     * looked up for.
     */
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void anUnknownWeChatRegistersAStaffAccountAndThenLogsIn() {
        String icon = server.url() + "img/wx-icon.png";
        System.setProperty("dcg.wechat.openid", "oWx-openid-new-staff");
        // The WeChat icon URL is set up front. After registering and logging in, the stored photo
        // must equal it.
        System.setProperty("dcg.wechat.iconurl", icon);
        startApp();
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);

        DealerSearchActivity search = searchDealer(register);
        RecyclerView list = search.findViewById(R.id.rv_company_list);
        // Dealer rows arrive asynchronously, so the test waits for the first one before reading
        // it.
        waitUntil("the dealer", () -> !data(list).isEmpty());
        View dealer = row(list, 0);
        assertEquals("申宝宝马", text(dealer, R.id.tv_short_name));
        click(dealer);
        // The list shows the short name, while the form shows the full company name after the
        // result is handed back.
        deliverResult(register, search);
        assertEquals("上海申宝宝马4S店", text(register, R.id.tv_company_name));

        click(register, R.id.rl_name);
        InputActivity name = next(InputActivity.class);
        // The padded name " 张伟 " must come back trimmed to "张伟".
        type(name, R.id.et_input, " 张伟 ");
        clickText(name, "确定");
        deliverResult(register, name);
        click(register, R.id.rl_phone);
        InputActivity phone = next(InputActivity.class);
        type(phone, R.id.et_input, NEW_PHONE);
        clickText(phone, "确定");
        deliverResult(register, phone);
        assertEquals("张伟", text(register, R.id.tv_my_name));

        click(register, R.id.rl_job);
        clickInDialog("售后顾问");
        assertEquals("售后顾问", text(register, R.id.tv_job));

        click(register, R.id.tv_code_name);
        // The code is sent to the server, so the test waits until it has one for NEW_PHONE.
        waitUntil("SMS code", () -> server.lastSmsCode(NEW_PHONE) != null);
        // A wrong code is tried first. It must be refused by the server while the form stays open.
        type(register, R.id.et_input_code, "0000000");
        click(register, R.id.bt_register);
        waitForToast("验证码错误或已过期");
        assertFalse(register.isFinishing());
        type(register, R.id.et_input_code, server.lastSmsCode(NEW_PHONE));
        click(register, R.id.bt_register);
        waitUntil("registration", register::isFinishing);
        assertToast("注册成功");

        // The login screen is still open under the finished form. Its WeChat button now logs in
        // the new account with the same openid.
        click(login, R.id.tv_wx_login);
        next(MainActivity.class);
        assertEquals("张伟", UserUtil.getUserInfoStringVal("nickname"));
        // The job picked as "售后顾问" is expected to be stored as type 2.
        assertEquals(2, UserUtil.getUserInfoIntVal("type"));
        assertEquals(icon, UserUtil.getUserInfoStringVal("photo"));
    }

    @Test
    public void anEmptyFormIsRefusedBeforeAnyRequest() {
        System.setProperty("dcg.wechat.openid", "oWx-openid-new-staff-2");
        startApp();
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        // Each refusal here is checked with assertToast, not waitForToast, because none needs a
        // server answer.
        click(register, R.id.bt_register);
        assertToast("请选择公司");
        click(register, R.id.tv_code_name);
        assertToast("请填写正确的手机号");
        click(register, R.id.rl_name);
        InputActivity name = next(InputActivity.class);
        clickText(name, "确定");
        assertToast("请填写内容");
        assertFalse(name.isFinishing());
    }

    @Test
    public void aFailedDealerSearchEndsItsSpinnerAndKeepsItsPage() {
        startApp();
        // The form is built directly, skipping the login screen, since only the dealer search is
        // under test.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        DealerSearchActivity search = searchDealer(register);
        RecyclerView list = search.findViewById(R.id.rv_company_list);
        waitForRows(list, 1);
        SmartRefreshLayout refresh = search.findViewById(R.id.refresh);
        // With the network off, both the refresh and the load-more request fail. Each must still
        // end its spinner.
        network(false);
        refresh.autoRefresh();
        waitUntil("the refresh spinner to end", () -> !refresh.isRefreshing());
        refresh.autoLoadmore();
        waitUntil("the load-more spinner to end", () -> !refresh.isLoading());
        // The private page field stays at 1 and the single row is kept. A failed request neither
        // advances nor resets paging.
        assertEquals(1, (int) ReflectionHelpers.getField(search, "page"));
        assertEquals(1, data(list).size());
    }

    @Test
    public void leavingTheFormWhileTheCodeIsOnItsWayDoesNotCrash() {
        startApp();
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = controller.get();
        // A valid phone is entered first, because without one the code button only shows a toast
        // (see the empty form case).
        click(register, R.id.rl_phone);
        InputActivity phone = next(InputActivity.class);
        type(phone, R.id.et_input, NEW_PHONE);
        clickText(phone, "确定");
        deliverResult(register, phone);
        register.findViewById(R.id.tv_code_name).performClick();
        // The form is destroyed before the code response arrives. Its toast must still appear
        // without a crash.
        controller.pause().stop().destroy();
        waitForToast("验证码已发送,请注意查收");
    }

    /** Opens the dealer search from the form and searches 申宝. */
    private static DealerSearchActivity searchDealer(RegisterActivity register) {
        click(register, R.id.rl_company);
        DealerSearchActivity search = next(DealerSearchActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("申宝");
        // The search is triggered as the keyboard's search key would do, through IME_ACTION_SEARCH
        // on the field.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }
}
