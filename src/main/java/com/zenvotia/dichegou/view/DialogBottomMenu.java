package com.zenvotia.dichegou.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotia.dichegou.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A menu that slides up from the bottom: one row per item and a 取消 row. The rows are built from
 * the list on every show(), so later changes to the list are shown. Each row's tag is its Integer
 * index, as DialogMenuClickListener expects.
 */
public class DialogBottomMenu extends Dialog {

    private final ArrayList<String> items;
    private final LinearLayout llItems;
    private DialogMenuClickListener listener;

    public DialogBottomMenu(Context context, ArrayList<String> items) {
        super(context, R.style.CommonDialog);
        this.items = items == null ? new ArrayList<String>() : items;
        setContentView(R.layout.dialog_bottom_menu);
        llItems = findViewById(R.id.ll_menu_items);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.picker_view_slide_anim);
        }
    }

    /** The two gender items, "男" and "女". */
    public static ArrayList<String> getSexList() {
        return new ArrayList<>(Arrays.asList("男", "女"));
    }

    /** The listener gets this dialog and the item list, and the click of every row. */
    public void setMenuItemClickListener(DialogMenuClickListener listener) {
        this.listener = listener;
        listener.dialog = this;
        listener.itemList = items;
    }

    @Override
    public void show() {
        buildRows();
        super.show();
    }

    private void buildRows() {
        llItems.removeAllViews();
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.lineColor));
                llItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setTextSize(16);
            row.setTextColor(ContextCompat.getColor(context, R.color.mainBlack));
            row.setGravity(Gravity.CENTER);
            row.setTag(i);
            row.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            llItems.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        }
    }
}
