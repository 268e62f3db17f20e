// Part of the stand-in for the YzsBaseActivity library (its home fragment's tab bar): a small
// replacement written from the app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Fills a given ViewGroup with one tab per title (icon above, title below). Selecting a tab swaps
 * the icon between the selected/unselected ids and the text colour.
 */
public class YzsTabLayout {
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    private final ViewGroup bar;
    private final Context context;
    private final int selectedColor;
    private final int unselectedColor;
    private int[] selectIds;
    private int[] unSelectIds;
    private ImageView[] icons = new ImageView[0];
    private TextView[] labels = new TextView[0];
    private int current = -1;
    private OnTabSelectListener listener;

    public YzsTabLayout(ViewGroup bar, int selectedColor, int unselectedColor) {
        this.bar = bar;
        this.context = bar.getContext();
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        if (bar instanceof LinearLayout) ((LinearLayout) bar).setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Rebuilds the tabs; selectIds/unSelectIds may be null or shorter than titles. */
    public void setTabs(String[] titles, int[] selectIds, int[] unSelectIds) {
        this.selectIds = selectIds;
        this.unSelectIds = unSelectIds;
        bar.removeAllViews();
        int n = titles == null ? 0 : titles.length;
        icons = new ImageView[n];
        labels = new TextView[n];
        current = -1;
        for (int i = 0; i < n; i++) {
            final int pos = i;
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            tab.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView label = new TextView(context);
            label.setText(titles[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            label.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(2);
            tab.addView(label, lp);

            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pos == current) {
                        if (listener != null) listener.onTabReselect(pos);
                    } else {
                        setCurrentTab(pos);
                        if (listener != null) listener.onTabSelect(pos);
                    }
                }
            });
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            icons[i] = icon;
            labels[i] = label;
        }
        for (int i = 0; i < n; i++) paint(i, false);
    }

    /** Marks the tab selected without calling the listener. */
    public void setCurrentTab(int position) {
        if (position < 0 || position >= labels.length) return;
        if (current >= 0) paint(current, false);
        current = position;
        paint(position, true);
    }

    private void paint(int i, boolean selected) {
        int[] ids = selected ? selectIds : unSelectIds;
        if (ids != null && i < ids.length && ids[i] != 0) icons[i].setImageResource(ids[i]);
        labels[i].setTextColor(selected ? selectedColor : unselectedColor);
    }

    /** Nothing to hide: the stand-in shows no unread badges. */
    public void hideMsg(int position) {
    }

    private int dp(int v) {
        return YzsUi.dp(context, v);
    }
}
