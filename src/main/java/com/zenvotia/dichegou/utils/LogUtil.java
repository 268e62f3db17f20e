/*
 * Logs at info level under one tag; a null message logs as "null".
 */
package com.zenvotia.dichegou.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {

    private static final String TAG = "dichegou";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
