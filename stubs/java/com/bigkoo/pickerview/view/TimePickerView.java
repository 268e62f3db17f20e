// Stand-in for Android-PickerView's TimePickerView. No registry here serves that library, so
// this is a small replacement: a panel of android.widget.NumberPicker columns for the fields
// enabled by setType, a cancel and a confirm button, shown in a Dialog (the app always builds it
// with isDialog(true)). Views are built in code.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Columns are android.widget.NumberPicker spinners with a fixed year range of 1900 to 2100,
 * whereas Android-PickerView draws its own wheel views and lets the builder change the range with
 * setRangDate, which this stub offers no way to do.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2100;

    private final TimePickerBuilder b;
    private final Context ctx;
    private final Calendar cal = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final LinearLayout container;
    private final Dialog dialog;
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        ctx = builder.context;
        cal.set(Calendar.MILLISECOND, 0);

        container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setClickable(true);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button("取消", b.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The confirm color is fixed here, while in the library the builder's setSubmitColor sets
        // it.
        TextView ok = button("确定", 0xFF057DFF);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (b.selectListener != null) b.selectListener.onTimeSelect(cal.getTime(), clickView);
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(new View(ctx), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View line = new View(ctx);
        line.setBackgroundColor(b.dividerColor);
        container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(dp(8), dp(8), dp(8), dp(8));
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int field = i;
            NumberPicker np = new NumberPicker(ctx);
            np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            np.setMinValue(min(i));
            np.setMaxValue(max(i));
            np.setValue(value(i));
            np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onPicked(field, newVal);
                }
            });
            pickers[i] = np;
            row.addView(np, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            TextView label = new TextView(ctx);
            label.setText(LABELS[i]);
            label.setTextColor(0xFF333333);
            label.setPadding(dp(2), 0, dp(4), 0);
            row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout rootView = new FrameLayout(ctx);
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The picker always lives in a Dialog here whatever isDialog was given; the library,
        // without isDialog(true), attaches the panel to the activity's window instead.
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        if (w != null) w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        dialog.show();
        Window w = dialog.getWindow();
        if (w != null) w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    /** The dialog holding the picker. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker panel; its parent is a FrameLayout, so it takes FrameLayout.LayoutParams. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    private void onPicked(int i, int val) {
        if (i == 2) {
            cal.set(Calendar.DAY_OF_MONTH, val);
        } else {
            int day = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(FIELDS[i], i == 1 ? val - 1 : val);
            cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (pickers[2] != null) {
                pickers[2].setMaxValue(max(2));
                pickers[2].setValue(value(2));
            }
        }
        if (b.changeListener != null) b.changeListener.onTimeSelectChanged(cal.getTime());
    }

    private int min(int i) {
        return i == 0 ? MIN_YEAR : (i == 1 || i == 2) ? 1 : 0;
    }

    private int max(int i) {
        switch (i) {
            case 0: return MAX_YEAR;
            case 1: return 12;
            case 2: return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3: return 23;
            default: return 59;
        }
    }

    private int value(int i) {
        int v = cal.get(FIELDS[i]);
        return i == 1 ? v + 1 : v;
    }

    private TextView button(String text, int color) {
        TextView t = new TextView(ctx);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(16);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), 0, dp(16), 0);
        return t;
    }

    private int dp(float v) {
        return (int) (v * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
