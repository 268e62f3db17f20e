package com.zenvotia.dichegou.utils;

import android.content.res.Resources;

import com.zenvotia.dichegou.base.DcgApp;

/**
 * Screen measurements.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /** Height of the system status bar in px, from the framework's status_bar_height; 0 if unknown. */
    public static int getStatusBarHeight() {
        Resources res = DcgApp.getAppContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
