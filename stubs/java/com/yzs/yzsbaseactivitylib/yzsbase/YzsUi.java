// Part of the stand-in for the YzsBaseActivity library (helpers shared by its base classes): a small
// replacement written from the app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Resource helpers for the code-built views of YzsBaseActivity, YzsBaseHomeFragment and YzsTabLayout. */
final class YzsUi {
    private YzsUi() {
    }

    /** The app's colour resource with this name, or fallback when the app has none. */
    static int color(Context c, String name, int fallback) {
        int id = c.getResources().getIdentifier(name, "color", c.getPackageName());
        return id != 0 ? ContextCompat.getColor(c, id) : fallback;
    }

    static int dp(Context c, int v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
