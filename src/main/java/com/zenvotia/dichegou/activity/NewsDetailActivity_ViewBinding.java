/*
 * Looks up NewsDetailActivity's nine annotated view fields by ID and connects both share layouts
 * to the activity's onViewClicked. unbind reverses this, and it can run only once. The share
 * layouts are bound for clicks alone, so the activity holds no field for them, and they are kept
 * here only so their listeners can be removed later.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.CircleImageView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * This field and the next each keep one share layout, so that unbind can detach its click
   * listener.
   */
  private View view2131231123;

  private View view2131231122;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It throws when the ID is
    // missing or the view is of the wrong type.
    target.tvNewsTopNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.tv_news_top_newsInfoAct, "field 'tvNewsTopNewsInfoAct'", TextView.class);
    target.slTop = Utils.findRequiredViewAsType(source, R.id.sl_top, "field 'slTop'", TextView.class);
    target.ivPhotoNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.iv_photo_newsInfoAct, "field 'ivPhotoNewsInfoAct'", CircleImageView.class);
    target.tvMessageNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.tv_message_newsInfoAct, "field 'tvMessageNewsInfoAct'", TextView.class);
    target.tvTimeNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.tv_time_newsInfoAct, "field 'tvTimeNewsInfoAct'", TextView.class);
    target.tvJobNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.tv_job_newsInfoAct, "field 'tvJobNewsInfoAct'", TextView.class);
    target.rlUserInfoNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.rl_user_info_newsInfoAct, "field 'rlUserInfoNewsInfoAct'", RelativeLayout.class);
    target.rvNewsNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.rv_news_newsInfoAct, "field 'rvNewsNewsInfoAct'", RecyclerView.class);
    target.scrollviewNewsInfoAct = Utils.findRequiredViewAsType(source, R.id.scrollview_newsInfoAct, "field 'scrollviewNewsInfoAct'", NestedScrollView.class);
    // Bound only for its click. The description names just the method, because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_wechat_share, "method 'onViewClicked'");
    view2131231123 = view;
    // Both share layouts call the same handler, which tells them apart by ID. Rapid repeat clicks
    // are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_circle_share, "method 'onViewClicked'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTopNewsInfoAct = null;
    target.slTop = null;
    target.ivPhotoNewsInfoAct = null;
    target.tvMessageNewsInfoAct = null;
    target.tvTimeNewsInfoAct = null;
    target.tvJobNewsInfoAct = null;
    target.rlUserInfoNewsInfoAct = null;
    target.rvNewsNewsInfoAct = null;
    target.scrollviewNewsInfoAct = null;

    // Removes the listeners that capture the activity, then drops the stored views.
    view2131231123.setOnClickListener(null);
    view2131231123 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
  }
}
