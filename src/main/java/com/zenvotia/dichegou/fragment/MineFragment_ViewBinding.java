/*
 * Wires MineFragment's fields and clicks to its layout: the constructor looks up each bound view
 * by id, assigns it to the fragment, and for the eight clickable ids installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears every field and detaches
 * those listeners through the saved view references, since the fragment's fields are nulled first.
 * Because target is cleared on the first unbind, a second call throws IllegalStateException.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so unbind can remove each click listener after the fragment's own fields have been
   * nulled.
   */
  private View tvAlterClick;
  private View rlSmallShopClick;
  private View rlSalesModelClick;
  private View rlCheapModelClick;
  private View rlServeClick;
  private View rlWelfareClick;
  private View rlCompanyInfoClick;
  private View rlSettingClick;

  /**
   * The findRequired lookups throw if an id is absent from source or the view has the wrong type,
   * so the layout must contain every one of these ids.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivJump = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'ivJump'", ImageView.class);
    // Clickable views are fetched as plain View first so the listener can be attached and the view
    // saved, then cast to the field's type; castView throws if this is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_alter, "field 'tvAlter' and method 'onViewClicked'");
    target.tvAlter = Utils.castView(view, R.id.tv_alter, "field 'tvAlter'", TextView.class);
    tvAlterClick = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for each remaining clickable row; all of them route to the single
    // onViewClicked, which dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_small_shop, "field 'rlSmallShop' and method 'onViewClicked'");
    target.rlSmallShop = Utils.castView(view, R.id.rl_small_shop, "field 'rlSmallShop'", RelativeLayout.class);
    rlSmallShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sales_model, "field 'rlSalesModel' and method 'onViewClicked'");
    target.rlSalesModel = Utils.castView(view, R.id.rl_sales_model, "field 'rlSalesModel'", RelativeLayout.class);
    rlSalesModelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cheap_model, "field 'rlCheapModel' and method 'onViewClicked'");
    target.rlCheapModel = Utils.castView(view, R.id.rl_cheap_model, "field 'rlCheapModel'", RelativeLayout.class);
    rlCheapModelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_serve, "field 'rlServe' and method 'onViewClicked'");
    target.rlServe = Utils.castView(view, R.id.rl_serve, "field 'rlServe'", RelativeLayout.class);
    rlServeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_welfare, "field 'rlWelfare' and method 'onViewClicked'");
    target.rlWelfare = Utils.castView(view, R.id.rl_welfare, "field 'rlWelfare'", RelativeLayout.class);
    rlWelfareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_info, "field 'rlCompanyInfo' and method 'onViewClicked'");
    target.rlCompanyInfo = Utils.castView(view, R.id.rl_company_info, "field 'rlCompanyInfo'", RelativeLayout.class);
    rlCompanyInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click binding, so each is looked up and cast in one step.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvZaiShou = Utils.findRequiredViewAsType(source, R.id.tv_zai_shou, "field 'tvZaiShou'", TextView.class);
    target.ivSalesModel = Utils.findRequiredViewAsType(source, R.id.iv_sales_model, "field 'ivSalesModel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.civHead = null;
    target.tvName = null;
    target.tvJob = null;
    target.ivJump = null;
    target.tvAlter = null;
    target.rlSmallShop = null;
    target.rlSalesModel = null;
    target.rlCheapModel = null;
    target.rlServe = null;
    target.rlWelfare = null;
    target.rlCompanyInfo = null;
    target.rlSetting = null;
    target.llTop = null;
    target.tvZaiShou = null;
    target.ivSalesModel = null;

    // Removing each listener drops the view's reference to the fragment, which the listener holds
    // through target; the saved View is then released too.
    tvAlterClick.setOnClickListener(null);
    tvAlterClick = null;
    rlSmallShopClick.setOnClickListener(null);
    rlSmallShopClick = null;
    rlSalesModelClick.setOnClickListener(null);
    rlSalesModelClick = null;
    rlCheapModelClick.setOnClickListener(null);
    rlCheapModelClick = null;
    rlServeClick.setOnClickListener(null);
    rlServeClick = null;
    rlWelfareClick.setOnClickListener(null);
    rlWelfareClick = null;
    rlCompanyInfoClick.setOnClickListener(null);
    rlCompanyInfoClick = null;
    rlSettingClick.setOnClickListener(null);
    rlSettingClick = null;
  }
}
