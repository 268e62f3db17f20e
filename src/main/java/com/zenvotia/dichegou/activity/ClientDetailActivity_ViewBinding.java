/*
 * Connects a ClientDetailActivity to its layout: twenty-one views go into the activity's fields,
 * and six views get click listeners that all call the same target.onViewClicked, which has to tell
 * them apart by the view passed in. Three of the clickable views, the phone, quote and remind
 * buttons, are found only for their clicks and get no field. The listening views are also kept in
 * this object, so unbind can detach their listeners as well as null the fields.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class ClientDetailActivity_ViewBinding implements Unbinder {
  private ClientDetailActivity target;

  /**
   * Views with listeners, held so unbind can reach them after the activity's fields are cleared.
   */
  private View viewIvEdit;

  private View viewRlStatus;

  private View viewRlSource;

  private View viewLlPhoneButton;

  private View viewLlQuoteButton;

  private View viewLlRemindButton;

  @UiThread
  public ClientDetailActivity_ViewBinding(ClientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientDetailActivity_ViewBinding(final ClientDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into its field where it has one, stored,
    // then given its listener.
    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The description names both the field and the method, so a missing view's error says what
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    // castView fails with the field name if the view exists but is not an ImageView.
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    viewRlStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only bound, with no listener.
    target.ivTimeJump = Utils.findRequiredViewAsType(source, R.id.iv_time_jump, "field 'ivTimeJump'", ImageView.class);
    target.ivSourceJump = Utils.findRequiredViewAsType(source, R.id.iv_source_jump, "field 'ivSourceJump'", ImageView.class);
    target.ivStatusJump = Utils.findRequiredViewAsType(source, R.id.iv_status_jump, "field 'ivStatusJump'", ImageView.class);
    target.rlNextTime = Utils.findRequiredViewAsType(source, R.id.rl_next_time, "field 'rlNextTime'", RelativeLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.tvBgTwo = Utils.findRequiredViewAsType(source, R.id.tv_bg_two, "field 'tvBgTwo'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntent = Utils.findRequiredViewAsType(source, R.id.tv_intent, "field 'tvIntent'", TextView.class);
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_source, "field 'rlSource' and method 'onViewClicked'");
    target.rlSource = Utils.castView(view, R.id.rl_source, "field 'rlSource'", RelativeLayout.class);
    viewRlSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Found only for its click; if the view is missing, the error names the method.
    view = Utils.findRequiredView(source, R.id.ll_phone_button, "method 'onViewClicked'");
    viewLlPhoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quote_button, "method 'onViewClicked'");
    viewLlQuoteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remind_button, "method 'onViewClicked'");
    viewLlRemindButton = view;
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
    ClientDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each listener is removed, so no listener still points at the
    // activity.
    target.tabs = null;
    target.viewpager = null;
    target.ivEdit = null;
    target.rlStatus = null;
    target.ivTimeJump = null;
    target.ivSourceJump = null;
    target.ivStatusJump = null;
    target.rlNextTime = null;
    target.llPhone = null;
    target.llWechat = null;
    target.tvBgTwo = null;
    target.tvGender = null;
    target.tvName = null;
    target.tvIntent = null;
    target.tvWechatName = null;
    target.tvPhone = null;
    target.tvBg = null;
    target.tvSource = null;
    target.rlSource = null;
    target.tvNextTime = null;
    target.tvStatus = null;

    // Each kept view is non-null here because the constructor either stored all six or threw.
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewRlStatus.setOnClickListener(null);
    viewRlStatus = null;
    viewRlSource.setOnClickListener(null);
    viewRlSource = null;
    viewLlPhoneButton.setOnClickListener(null);
    viewLlPhoneButton = null;
    viewLlQuoteButton.setOnClickListener(null);
    viewLlQuoteButton = null;
    viewLlRemindButton.setOnClickListener(null);
    viewLlRemindButton = null;
  }
}
