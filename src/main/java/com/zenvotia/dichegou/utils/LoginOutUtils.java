package com.zenvotia.dichegou.utils;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.TIMCallBack;
import com.yzs.yzsbaseactivitylib.util.AppManager;
import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.business.LoginBusiness;
import com.zenvotia.dichegou.event.MessageEvent;

/**
 * Looks at the code of every raw response: when the login is no longer valid, logs out and
 * opens the login screen.
 */
public class LoginOutUtils {

    /** The backend's code for a token that is no longer valid. */
    public static final int CODE_LOGIN_INVALID = 401;

    public static void getCode(String json) {
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            if (object.get("code") == null || object.get("code").getAsInt() != CODE_LOGIN_INVALID) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        LogUtil.i("LoginOutUtils_登录失效:" + CODE_LOGIN_INVALID);
        ToastUtils.showShort("登录已失效,请重新登录");
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                logout();
            }

            @Override
            public void onSuccess() {
                logout();
            }
        });
    }

    /**
     * Clears the stored messages and user, closes MainActivity and opens the login screen.
     */
    public static void logout() {
        MessageEvent.getInstance().clear();
        UserUtil.clearSp();
        AppManager.getAppManager().finishActivity(MainActivity.class);
        Intent intent = new Intent(DcgApp.getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        DcgApp.getAppContext().startActivity(intent);
    }
}
