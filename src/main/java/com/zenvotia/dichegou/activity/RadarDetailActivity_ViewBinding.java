/*
 * Connects RadarDetailActivity's annotated view fields to views found under a root view, and
 * routes clicks on four of them to its onViewClicked. The constructor looks up each id, casts it
 * to the field's type and, for clickable views, attaches a debouncing listener. It keeps its own
 * references to those four views so that unbind can detach their listeners. unbind clears every
 * field and may run only once; a second call throws.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.CircleImageView;

public class RadarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a repeat call is detected.
   */
  private RadarDetailActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View tvDetailView;
  private View llCompleteInformationView;
  private View llSaveClientView;
  private View llSendMessageView;

  @UiThread
  public RadarDetailActivity_ViewBinding(RadarDetailActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarDetailActivity_ViewBinding(final RadarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to the field's type. The quoted description names the
    // field in the error raised when the view is missing.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.hsvSource = Utils.findRequiredViewAsType(source, R.id.hsv_source, "field 'hsvSource'", HorizontalScrollView.class);
    // Found and cast in two steps because the same view also receives a click listener below.
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    // A debouncing listener ignores rapid repeat clicks before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRadarDetail = Utils.findRequiredViewAsType(source, R.id.rv_radar_detail, "field 'rvRadarDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_complete_information, "field 'llCompleteInformation' and method 'onViewClicked'");
    target.llCompleteInformation = Utils.castView(view, R.id.ll_complete_information, "field 'llCompleteInformation'", LinearLayout.class);
    llCompleteInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_client, "field 'llSaveClient' and method 'onViewClicked'");
    target.llSaveClient = Utils.castView(view, R.id.ll_save_client, "field 'llSaveClient'", LinearLayout.class);
    llSaveClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_message, "field 'llSendMessage' and method 'onViewClicked'");
    target.llSendMessage = Utils.castView(view, R.id.ll_send_message, "field 'llSendMessage'", LinearLayout.class);
    llSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout gets no click listener. The activity attaches its refresh and load-more
    // listeners itself.
    target.refresh_radar_detail = Utils.findRequiredViewAsType(source, R.id.refresh_radar_detail, "field 'refresh_radar_detail'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a second unbind call fails at the null check above.
    this.target = null;

    target.civHead = null;
    target.llParent = null;
    target.tvName = null;
    target.tvRegion = null;
    target.tvTime = null;
    target.tvSource = null;
    target.hsvSource = null;
    target.tvDetail = null;
    target.rvRadarDetail = null;
    target.llCompleteInformation = null;
    target.llSaveClient = null;
    target.llSendMessage = null;
    target.refresh_radar_detail = null;

    // Removing each listener drops the view's reference to the listener object, which holds the
    // activity.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    llCompleteInformationView.setOnClickListener(null);
    llCompleteInformationView = null;
    llSaveClientView.setOnClickListener(null);
    llSaveClientView = null;
    llSendMessageView.setOnClickListener(null);
    llSendMessageView = null;
  }
}
