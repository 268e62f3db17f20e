// Stand-in for the YzsBaseActivity library's ActivityGoUtils: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Starts activities; a non-null bundle (even an empty one) is attached with putExtras. */
public final class ActivityGoUtils {
    private static final ActivityGoUtils INSTANCE = new ActivityGoUtils();

    private ActivityGoUtils() {
    }

    public static ActivityGoUtils getInstance() {
        return INSTANCE;
    }

    private static Intent intent(Activity from, Class<?> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) intent.putExtras(bundle);
        return intent;
    }

    public void readyGo(Activity from, Class<?> to, Bundle bundle) {
        from.startActivity(intent(from, to, bundle));
    }

    public void readyGoForResult(Activity from, Class<?> to, int requestCode) {
        readyGoForResult(from, to, requestCode, null);
    }

    public void readyGoForResult(Activity from, Class<?> to, int requestCode, Bundle bundle) {
        from.startActivityForResult(intent(from, to, bundle), requestCode);
    }
}
