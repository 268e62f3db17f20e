/*
 * Connects ClientAddActivity's annotated view fields to the views in a layout and routes clicks on
 * the sex, WeChat nickname and region rows to its onViewClicked. The constructor looks up every
 * view by id under a source view, casts each one to its field's type, and keeps the three
 * clickable rows so unbind can detach their listeners. unbind then clears the fields and the
 * listeners, and it may run only once per binding.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class ClientAddActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already cleared.
   */
  private ClientAddActivity target;

  /**
   * The sex row, kept so unbind can remove its click listener; the next two fields do the same for
   * the WeChat nickname row and the region row.
   */
  private View view7f080235;

  private View view7f080246;

  private View view7f08022b;

  @UiThread
  public ClientAddActivity_ViewBinding(ClientAddActivity target) {
    // For an activity, the root searched is the window's decor view, so every id must be found
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientAddActivity_ViewBinding(final ClientAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a field is never left null after construction.
    target.ivClientName = Utils.findRequiredViewAsType(source, R.id.iv_client_name, "field 'ivClientName'", ImageView.class);
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    view7f080235 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // open two menus or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etWechatInput = Utils.findRequiredViewAsType(source, R.id.et_wechat_input, "field 'etWechatInput'", EditText.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat_nickName, "field 'rlWechatNickName' and method 'onViewClicked'");
    target.rlWechatNickName = Utils.castView(view, R.id.rl_wechat_nickName, "field 'rlWechatNickName'", RelativeLayout.class);
    view7f080246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rlRegion' and method 'onViewClicked'");
    target.rlRegion = Utils.castView(view, R.id.rl_region, "field 'rlRegion'", RelativeLayout.class);
    view7f08022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientAddActivity target = this.target;
    // A second call fails fast here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClientName = null;
    target.etClientName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.etWechatInput = null;
    target.rlWechat = null;
    target.tvInvite = null;
    target.rlWechatNickName = null;
    target.tvRegion = null;
    target.rlRegion = null;
    target.tvNickName = null;

    // Listeners are removed so the rows no longer hold the anonymous listeners that reference the
    // activity.
    view7f080235.setOnClickListener(null);
    view7f080235 = null;
    view7f080246.setOnClickListener(null);
    view7f080246 = null;
    view7f08022b.setOnClickListener(null);
    view7f08022b = null;
  }
}
