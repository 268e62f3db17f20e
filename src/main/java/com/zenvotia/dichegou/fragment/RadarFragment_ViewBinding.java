/*
 * Connects RadarFragment's nine view fields to their ids in the inflated fg_radar layout. The
 * constructor looks up each view as its declared type and assigns it to the fragment, and unbind
 * sets every one of them back to null. unbind runs once per binding: target is cleared first, so a
 * second call throws instead of touching the fields again.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;

public class RadarFragment_ViewBinding implements Unbinder {
  private RadarFragment target;

  @UiThread
  public RadarFragment_ViewBinding(RadarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name appears in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView
        .class);
    target.tvClues = Utils.findRequiredViewAsType(source, R.id.tv_clues, "field 'tvClues'", TextView
        .class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'",
        TextView.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'",
        TextView.class);
    target.ivJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'ivJump'", ImageView
        .class);
    target.rvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'rvRanking'",
        RecyclerView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'",
        RelativeLayout.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
      // The refresh layout is bound last. initView sets its refresh and load-more listeners, so it
      // must be bound by the time initView runs.
      target.refresh_radar=Utils.findRequiredViewAsType(source,R.id.refresh_radar,"field 'refresh_radar'",SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarFragment target = this.target;
    // A repeat call is rejected here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null, nine in all, refresh_radar
    // included, so the fragment keeps no views from the destroyed layout.
    target.tvTitle = null;
    target.tvClues = null;
    target.tvClient = null;
    target.tvBusiness = null;
    target.ivJump = null;
    target.rvRanking = null;
    target.rlTime = null;
    target.tvCheckTime = null;
    target.refresh_radar=null;
  }
}
