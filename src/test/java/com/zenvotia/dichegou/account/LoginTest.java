/*
 * Exercises the login screen against the test backend. It covers phone plus SMS code, local
 * refusals of bad input, WeChat sign-in for a known and an unknown openid, and leaving the screen
 * while a code request is still pending. After a login, checks read the stored user through
 * UserUtil, the Authorization header set on EasyHttp, and the user logged into TIMManager.
 */
package com.zenvotia.dichegou.account;

import com.tencent.TIMManager;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LoginTest extends AppTestBase {

    @Test
    public void phoneAndSmsCodeLogInToTheMainScreen() {
        login(PRE_SALE_PHONE);
        String token = UserUtil.getUserInfoStringVal("token");
        assertFalse(token.isEmpty());
        // The stored token must also be the common Authorization header, so later requests carry
        // it.
        assertEquals(token, EasyHttp.getInstance().getCommonHeaders().toMap().get("Authorization"));
        assertEquals(1001, UserUtil.getUid());
        assertEquals("李明", UserUtil.getUserInfoStringVal("nickname"));
        // The IM login id is "staff_" followed by the uid, 1001 here.
        assertEquals("staff_1001", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aWrongPhoneAnEmptyCodeOrAWrongCodeIsRefused() {
        startApp();
        LoginActivity login = next(LoginActivity.class);
        // Seven digits fail the phone check locally, so the toast is asserted at once.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.bt_login);
        assertToast("请填写正确的手机号");
        type(login, R.id.et_phone, PRE_SALE_PHONE);
        click(login, R.id.bt_login);
        assertToast("请填写验证码");
        type(login, R.id.et_input_code, "0000000");
        click(login, R.id.bt_login);
        // waitForToast is used instead of assertToast because this refusal only comes back from
        // the server.
        waitForToast("验证码错误或已过期");
        assertFalse(login.isFinishing());
        // A uid of 0 means no user was stored.
        assertEquals(0, UserUtil.getUid());
    }

    @Test
    public void weChatLogsInTheStaffItBelongsTo() {
        // The openid chooses which WeChat account signs in. The one ending in 1002 is expected to
        // log in staff 1002 as an after-sales adviser.
        System.setProperty("dcg.wechat.openid", "oWx-openid-wangfang-1002");
        startApp();
        click(next(LoginActivity.class), R.id.tv_wx_login);
        next(MainActivity.class);
        assertEquals(1002, UserUtil.getUid());
        assertEquals("售后顾问", UserUtil.getUserInfoStringVal("type_name"));
        assertEquals("staff_1002", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void anUnknownWeChatMustRegisterAndAKnownOneCannotRegisterAgain() {
        System.setProperty("dcg.wechat.openid", "oWx-openid-unknown");
        startApp();
        LoginActivity login = next(LoginActivity.class);
        click(login, R.id.tv_wx_login);
        waitForToast("该微信还未注册,请前去注册");
        assertEquals(0, UserUtil.getUid());

        // The openid is switched on the same screen, so the register button now meets an already
        // registered account.
        System.setProperty("dcg.wechat.openid", "oWx-openid-liming-1001");
        click(login, R.id.tv_register);
        waitForToast("该微信号已注册,请直接登录");
        assertFalse(login.isFinishing());
    }

    @Test
    public void leavingTheLoginWhileTheCodeIsOnItsWayDoesNotCrash() {
        startApp();
        // A second login screen is built separately, so its destruction is the only thing under
        // test.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        type(controller.get(), R.id.et_phone, PRE_SALE_PHONE);
        controller.get().findViewById(R.id.tv_get_code).performClick();
        // The screen is destroyed before the code response arrives. The toast must still appear
        // without a crash.
        controller.pause().stop().destroy();
        waitForToast("验证码已发送,请注意查收");
    }
}
