/*
 * Fills the six view fields of a ClientSearchActivity from its layout and nulls them on unbind.
 * ButterKnife.bind(this) in ClientSearchActivity.initView leads to the one-argument constructor,
 * which searches the whole window.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;

public class ClientSearchActivity_ViewBinding implements Unbinder {
  private ClientSearchActivity target;

  @UiThread
  public ClientSearchActivity_ViewBinding(ClientSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientSearchActivity_ViewBinding(ClientSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message if its id is missing or the view has
    // another type.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rvClient = Utils.findRequiredViewAsType(source, R.id.rv_client, "field 'rvClient'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientSearchActivity target = this.target;
    // Throws when unbind has already been called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so that the activity no longer holds its views after unbind.
    target.ivSearch = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvInfo = null;
    target.refresh = null;
    target.rvClient = null;
  }
}
