/*
 * builder() creates the dialog and caches the message and button views that the setters write
 * into. It also gives the dialog a white background with corners of 10 density-scaled px and sets
 * its width to 75% of the screen. Each button setter records in hasPos or hasNeg that it was used,
 * and show() reads those flags to hide unused buttons and the divider. Every button click runs the
 * caller's listener first, then dismisses.
 */
package com.zenvotia.dichegou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotia.dichegou.R;

/**
 * An iOS-style centred alert: a message and up to two buttons (取消 left, 确认 right). Call
 * builder() first; each button runs its listener and closes the dialog. A button that is not set
 * is hidden; with neither set, one "确定" button just closes it.
 */
public class IosAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView tvMsg;
    private TextView btnPos;
    private TextView btnNeg;
    private boolean hasPos;
    private boolean hasNeg;

    public IosAlertDialog(Context context) {
        this.context = context;
    }

    /** Creates the dialog; must be called before the setters. */
    public IosAlertDialog builder() {
        dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.dialog_ios_alert);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(ContextCompat.getColor(context, R.color.white));
        bg.setCornerRadius(10 * context.getResources().getDisplayMetrics().density);
        dialog.findViewById(R.id.ll_alert_bg).setBackground(bg);
        tvMsg = dialog.findViewById(R.id.tv_msg);
        btnPos = dialog.findViewById(R.id.btn_pos);
        btnNeg = dialog.findViewById(R.id.btn_neg);
        if (dialog.getWindow() != null) {
            // For example, a 1080 px wide screen gives an 810 px wide dialog.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public IosAlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public IosAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        hasPos = true;
        bindButton(btnPos, text, listener);
        return this;
    }

    public IosAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        hasNeg = true;
        bindButton(btnNeg, text, listener);
        return this;
    }

    public void show() {
        if (!hasPos && !hasNeg) {
            // This goes through the setter, so hasPos becomes true and the visibility lines below
            // show the button.
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(hasPos ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(hasNeg ? View.VISIBLE : View.GONE);
        // The divider sits between the two buttons, so it is shown only when both are.
        dialog.findViewById(R.id.v_btn_line).setVisibility(hasPos && hasNeg ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener, as the fallback button passes, makes the button only close the
                // dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissing after the listener means the listener runs while the dialog is still
                // showing.
                dialog.dismiss();
            }
        });
    }
}
