package com.zenvotia.dichegou.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.RecyclerView.Interface.ItemHoverInterface;

import java.util.List;

/**
 * RecyclerView set-up shared by the list screens.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    /** Sets a vertical LinearLayoutManager and the adapter. */
    public static void setRecyclerViewList(Context context, BaseQuickAdapter adapter, RecyclerView rv) {
        setRecyclerViewList(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), adapter, rv, 0);
    }

    /** Sets a vertical LinearLayoutManager, spacePx between items, and the adapter. */
    public static void setRecyclerViewList(Context context, BaseQuickAdapter adapter, RecyclerView rv, int spacePx) {
        setRecyclerViewList(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false), adapter, rv, spacePx);
    }

    /** Sets the layout manager and the adapter. */
    public static void setRecyclerViewList(LinearLayoutManager manager, BaseQuickAdapter adapter, RecyclerView rv) {
        setRecyclerViewList(manager, adapter, rv, 0);
    }

    /**
     * Sets the layout manager, a gap of spacePx between neighbouring items (none when 0) in the
     * manager's direction, and the adapter.
     */
    public static void setRecyclerViewList(LinearLayoutManager manager, BaseQuickAdapter adapter, RecyclerView rv, int spacePx) {
        rv.setLayoutManager(manager);
        if (spacePx > 0) {
            rv.addItemDecoration(new SpaceDecoration(spacePx, manager.getOrientation()));
        }
        rv.setAdapter(adapter);
    }

    /**
     * Sets a vertical LinearLayoutManager, the adapter, and a letter header above each item whose
     * isShowTitle() is true; the current group's letter stays pinned at the top while scrolling.
     * list must be the adapter's data list (adapter position = list index). Returns the manager.
     */
    public static LinearLayoutManager setRvItemHead(Activity activity, RecyclerView rv, BaseQuickAdapter adapter,
                                                    List<? extends ItemHoverInterface> list) {
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(new HoverDecoration(activity, list));
        rv.setAdapter(adapter);
        return manager;
    }

    /** Empty space before every item but the first. */
    private static class SpaceDecoration extends RecyclerView.ItemDecoration {
        private final int space;
        private final int orientation;

        SpaceDecoration(int space, int orientation) {
            this.space = space;
            this.orientation = orientation;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) > 0) {
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.set(space, 0, 0, 0);
                } else {
                    outRect.set(0, space, 0, 0);
                }
            }
        }
    }

    /** Draws the group headers of ItemHoverInterface items and pins the current one on top. */
    private static class HoverDecoration extends RecyclerView.ItemDecoration {
        private final List<? extends ItemHoverInterface> list;
        private final int height;
        private final int padding;
        private final Paint bgPaint = new Paint();
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HoverDecoration(Context context, List<? extends ItemHoverInterface> list) {
            this.list = list;
            float density = context.getResources().getDisplayMetrics().density;
            height = (int) (30 * density);
            padding = (int) (15 * density);
            bgPaint.setColor(ContextCompat.getColor(context, R.color.bgGray));
            textPaint.setColor(ContextCompat.getColor(context, R.color.hitBlack));
            textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        private ItemHoverInterface itemAt(int position) {
            return position >= 0 && position < list.size() ? list.get(position) : null;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            ItemHoverInterface item = itemAt(parent.getChildAdapterPosition(view));
            if (item != null && item.isShowTitle()) {
                outRect.set(0, height, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                ItemHoverInterface item = itemAt(parent.getChildAdapterPosition(child));
                if (item != null && item.isShowTitle()) {
                    drawHeader(c, parent, item.getTitle(), child.getTop() - height);
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            View first = parent.getChildAt(0);
            int position = parent.getChildAdapterPosition(first);
            ItemHoverInterface item = itemAt(position);
            if (item == null || TextUtils.isEmpty(item.getTitle())) {
                return;
            }
            int top = parent.getPaddingTop();
            ItemHoverInterface next = itemAt(position + 1);
            // The next group's header pushes the pinned one up as it reaches the top.
            if (next != null && next.isShowTitle() && first.getBottom() < top + height) {
                top = first.getBottom() - height;
            }
            drawHeader(c, parent, item.getTitle(), top);
        }

        private void drawHeader(Canvas c, RecyclerView parent, String title, int top) {
            int left = parent.getPaddingLeft();
            c.drawRect(left, top, parent.getWidth() - parent.getPaddingRight(), top + height, bgPaint);
            if (!TextUtils.isEmpty(title)) {
                float baseline = top + height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                c.drawText(title, left + padding, baseline, textPaint);
            }
        }
    }
}
