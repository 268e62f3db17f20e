// Stand-in for the barlibrary ImmersionBar: a small replacement written from the app's call sites,
// because no package registry here serves that library.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects colour resources and, on init(), paints the window's status and navigation bars with
 * them (API 21+). with(Fragment) also lets the window content extend under the status bar
 * (SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN), because the app's immersive fragments push their headers
 * down by the status bar height themselves; with(Activity) leaves the layout as it is.
 */
public class ImmersionBar {
    private final Activity activity;
    private int statusBarColorRes;
    private int navigationBarColorRes;
    private final boolean layoutUnderStatusBar;

    private ImmersionBar(Activity activity, boolean layoutUnderStatusBar) {
        this.activity = activity;
        this.layoutUnderStatusBar = layoutUnderStatusBar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, false);
    }

    /** Works on the fragment's activity window. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), true);
    }

    /** colorRes is a colour resource id, e.g. R.color.mainBlue. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    /** colorRes is a colour resource id. */
    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColorRes = colorRes;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < 21) return;
        Window window = activity.getWindow();
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColorRes != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        if (navigationBarColorRes != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(ContextCompat.getColor(activity, navigationBarColorRes));
        }
        if (layoutUnderStatusBar) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
