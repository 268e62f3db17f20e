// Stand-in for the YzsBaseActivity library's ProgressDialog: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small spinner-plus-message dialog, built in code. */
public class ProgressDialog extends Dialog {
    private final TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        ProgressBar bar = new ProgressBar(context);
        root.addView(bar, new LinearLayout.LayoutParams((int) (36 * d), (int) (36 * d)));
        messageView = new TextView(context);
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(15);
        messageView.setText("加载中...");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        root.addView(messageView, lp);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Sets the message (spelling kept from the app's calls); returns this. */
    public ProgressDialog setMesage(String message) {
        messageView.setText(message);
        return this;
    }

    /** Sets the message and shows the dialog. */
    public void show(String message) {
        setMesage(message);
        show();
    }
}
