// Stand-in for the YzsBaseActivity library's AppManager: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the live activities; YzsBaseActivity adds itself in onCreate and removes itself in onDestroy. */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activities.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    /** Finishes every registered activity of exactly this class. */
    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass().equals(cls)) finishActivity(a);
        }
    }
}
