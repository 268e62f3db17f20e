/*
 * ListView that measures itself at full content height, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package com.zenvotia.dichegou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 无滚动（代替）ListView
 */

public class SdNoScrollListView extends ListView {

    public SdNoScrollListView(Context context) {
        super(context);
    }

    public SdNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits a MeasureSpec; with AT_MOST, the list
        // measures every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
