/*
 * Holds one eagerly created instance whose method hides the soft keyboard through
 * InputMethodManager, using the window token of the focused view.
 */
package com.zenvotia.dichegou.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class KeyBoardUtil {

    private static final KeyBoardUtil INSTANCE = new KeyBoardUtil();

    private KeyBoardUtil() {
    }

    public static KeyBoardUtil getINSTANCE() {
        return INSTANCE;
    }

    /** Hides the soft keyboard of the activity's focused view (or its window). */
    public void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard still
        // hides.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
