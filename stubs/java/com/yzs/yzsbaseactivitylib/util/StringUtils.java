// Stand-in for the YzsBaseActivity library's StringUtils: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.util;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /** True when s is null or has length 0 (whitespace counts as content). */
    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }
}
