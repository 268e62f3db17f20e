// Stand-in for SmartRefreshLayout 1.0.x (SmartRefreshLayout): a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Wraps one content child. Refresh: pull down while the content is at its top, past the spinner
 * height, or call autoRefresh(). Load-more (only once a load-more listener is set): scroll a
 * RecyclerView inside the content to its end, pull up while the content is at its bottom, or call
 * autoLoadmore(). The listeners are called synchronously; the spinner stays until
 * finishRefresh()/finishLoadmore(). Only one of refresh and load-more runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private final FrameLayout header;
    private final FrameLayout footer;
    private final int spinnerHeight;
    private final int touchSlop;
    private float downY;
    private float startY;
    private boolean dragging;
    private int dragDirection;
    private float offset;
    private View scrollTarget;
    private ValueAnimator animator;
    private RecyclerView hookedList;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) autoLoadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spinnerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Each spinner is just a centred ProgressBar with no text or arrow. Unlike the library,
        // which offers setRefreshHeader and setRefreshFooter, this layout has no way to swap in
        // another header or footer.
        header = spinner(context);
        footer = spinner(context);
    }

    private FrameLayout spinner(Context context) {
        FrameLayout box = new FrameLayout(context);
        int size = spinnerHeight / 2;
        box.addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
        box.setVisibility(INVISIBLE);
        return box;
    }

    private void addSpinners() {
        if (header.getParent() == null) addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spinnerHeight, Gravity.TOP));
        if (footer.getParent() == null) addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spinnerHeight, Gravity.BOTTOM));
        applyOffset(offset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addSpinners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View t = target();
        if (t instanceof RecyclerView && hookedList != t) {
            if (hookedList != null) hookedList.removeOnScrollListener(scrollListener);
            hookedList = (RecyclerView) t;
            hookedList.addOnScrollListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    /** The content child: the first child that is not one of the spinners. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != header && c != footer) return c;
        }
        return null;
    }

    /** The first scrollable view in the content (breadth first), else the content itself. */
    private View target() {
        if (scrollTarget != null && scrollTarget.getParent() != null) return scrollTarget;
        View content = content();
        if (content == null) return null;
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) {
                return scrollTarget = v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return scrollTarget = content;
    }

    private boolean canScroll(int direction) {
        View t = target();
        return t != null && t.canScrollVertically(direction);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) checkDragStart(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) checkDragStart(ev.getY());
                if (dragging) {
                    float d = (ev.getY() - startY) * 0.5f;
                    float max = spinnerHeight * 2.5f;
                    applyOffset(dragDirection > 0 ? Math.min(Math.max(d, 0), max) : Math.max(Math.min(d, 0), -max));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (dragDirection > 0 && offset >= spinnerHeight) startRefresh();
                    else if (dragDirection < 0 && -offset >= spinnerHeight) startLoadmore();
                    else animateTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void checkDragStart(float y) {
        if (refreshing || loading) return;
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && !canScroll(-1)) {
            dragging = true;
            dragDirection = 1;
            startY = downY + touchSlop;
        } else if (dy < -touchSlop && loadmoreListener != null && !canScroll(1)) {
            dragging = true;
            dragDirection = -1;
            startY = downY - touchSlop;
        }
        if (dragging) {
            if (animator != null) animator.cancel();
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    // ---- offset ----

    private void applyOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        header.setTranslationY(value - spinnerHeight);
        footer.setTranslationY(value + spinnerHeight);
        header.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(float value) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, value);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                applyOffset((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(spinnerHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        loading = true;
        animateTo(-spinnerHeight);
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
    }

    // ---- public API ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    /** Shows the refresh spinner and calls the refresh listener now; false if busy. */
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        startRefresh();
        return true;
    }

    /** Shows the load-more spinner and calls the load-more listener now; false if busy or no listener. */
    public boolean autoLoadmore() {
        if (refreshing || loading || loadmoreListener == null) return false;
        startLoadmore();
        return true;
    }

    /**
     * The spinner starts closing at once with a 250 ms animation. There is no delayed overload
     * here, unlike the library's finishRefresh(int delayed).
     */
    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            animateTo(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            animateTo(0);
        }
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }
}
