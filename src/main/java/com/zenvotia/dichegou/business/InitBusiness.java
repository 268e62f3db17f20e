/*
 * Sets up the IM SDK through static calls: start either initialises directly or first sets the SDK
 * log level, and then init runs followed by disabling automatic reporting.
 */
package com.zenvotia.dichegou.business;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * 初始化imsdk，整个声明周期只需要初始化一次
 */
public class InitBusiness {

    private static final String TAG = "InitBusiness";


    private InitBusiness() {
    }

    /**
     * 第一步初始化IMSDK
     *
     * @param context
     */
    public static void start(Context context) {
        initImsdk(context);
    }

    public static void start(Context context, int imLogLevel) {
        // imLogLevel is an index into TIMLogLevel.values(); a value outside that range throws
        // ArrayIndexOutOfBoundsException before init runs.
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[imLogLevel]);
        initImsdk(context);
    }

    private static void initImsdk(Context context) {
        //如果初始化imsdk，一般在application中进行
        TIMManager.getInstance().init(context);
        TIMManager.getInstance().disableAutoReport();
        Log.d(TAG,"initIMsdk");
    }
}
