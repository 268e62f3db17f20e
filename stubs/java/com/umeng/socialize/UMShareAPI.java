// Stand-in for the UMeng social SDK (com.umeng.socialize). WeChat sign-in and sharing are a
// service that is not rebuilt here and no registry here serves that SDK, so this is a small
// replacement with only what the app uses.
//
// getPlatformInfo does not contact WeChat: it completes the authorization on the main thread
// with an identity read from Java system properties at call time:
//   dcg.wechat.openid (required), dcg.wechat.unionid (defaults to the openid), dcg.wechat.name,
//   dcg.wechat.gender (e.g. "男"), dcg.wechat.iconurl, dcg.wechat.city.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code passed to the UMAuthListener callbacks of getPlatformInfo. */
    public static final int ACTION_GET_PLATFORM_INFO = 2;

    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        final String openid = System.getProperty("dcg.wechat.openid");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (openid == null || openid.trim().isEmpty()) {
                    listener.onError(platform, ACTION_GET_PLATFORM_INFO, new IllegalStateException(
                            "没有设置微信身份 (no WeChat identity is set: system property dcg.wechat.openid)"));
                    return;
                }
                String unionid = System.getProperty("dcg.wechat.unionid", openid);
                Map<String, String> m = new HashMap<>();
                m.put("openid", openid);
                m.put("unionid", unionid);
                m.put("uid", unionid);
                m.put("name", System.getProperty("dcg.wechat.name"));
                m.put("gender", System.getProperty("dcg.wechat.gender"));
                m.put("iconurl", System.getProperty("dcg.wechat.iconurl"));
                m.put("city", System.getProperty("dcg.wechat.city"));
                listener.onComplete(platform, ACTION_GET_PLATFORM_INFO, m);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
