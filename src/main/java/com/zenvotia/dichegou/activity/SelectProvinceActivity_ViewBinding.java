/*
 * Binds SelectProvinceActivity's list, sidebar overlay text and SideBarView fields to views found
 * under a root view, and sets them back to null on unbind. Each lookup throws if its id is missing
 * or the view has another type.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.SideBarView;

public class SelectProvinceActivity_ViewBinding implements Unbinder {
  private SelectProvinceActivity target;

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
    // Searches from the activity window's decor view, so this must run after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvSidbarDialog = Utils.findRequiredViewAsType(source, R.id.tv_sidbar_dialog, "field 'tvSidbarDialog'", TextView.class);
    target.sidbar = Utils.findRequiredViewAsType(source, R.id.sidbar, "field 'sidbar'", SideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProvinceActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvSidbarDialog = null;
    target.sidbar = null;
  }
}
