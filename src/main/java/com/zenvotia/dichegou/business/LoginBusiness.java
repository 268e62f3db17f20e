/*
 * Static wrappers for IM login and logout: loginIm builds a TIMUser from fixed account settings
 * and the given id, then hands it to the SDK with the signature and callback.
 */
package com.zenvotia.dichegou.business;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

/**
 * 负责登录IM相关操作。不依赖UI
 *
 */
public class LoginBusiness {
    private static final String TAG = "LoginBusiness";

    private LoginBusiness() {

    }

    /**
     *
     * @param userid    用户ID
     * @param userSig   签名的tls票据
     * @param callBack  用于回调登录的结果
     */
    public static void loginIm(final String userid, String userSig,final TIMCallBack callBack){
        // With a null id or signature the method returns without calling the SDK, so callBack is
        // never invoked; empty strings are not caught here.
        if (null == userid || null == userSig){
            return;
        }


        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(6180));
        // The same constant goes in as the app id string here and as the numeric first argument of
        // login, so both must be changed together.
        user.setAppIdAt3rd(String.valueOf(1400011408));
        user.setIdentifier(userid);

        TIMManager.getInstance().login(1400011408, user,userSig,callBack);
    }


    /**
     * 登出
     * @param timCallBack
     */
    public static void logout(final TIMCallBack timCallBack){
        TIMManager.getInstance().logout(timCallBack);
    }

}
