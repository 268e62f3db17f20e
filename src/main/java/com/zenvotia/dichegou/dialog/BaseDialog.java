/*
 * Dialog whose window is anchored to the bottom of the screen with a fully transparent background,
 * so only the content layout's own drawing shows.
 */
package com.zenvotia.dichegou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;

/**
 * @Description: 公共对话框类
 */


public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    /**
     * Takes a Gravity value such as Gravity.TOP and replaces the bottom gravity set by the
     * constructor.
     */
    public void setLoaction(int position) {
        getWindow().setGravity(position);
    }
}
