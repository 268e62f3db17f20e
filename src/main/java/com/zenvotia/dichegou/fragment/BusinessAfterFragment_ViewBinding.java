/*
 * Binds BusinessAfterFragment's rvItem field to the required RecyclerView with id rv_item when
 * constructed. unbind sets that field to null and drops the fragment reference, so a second call
 * throws IllegalStateException.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class BusinessAfterFragment_ViewBinding implements Unbinder {
  private BusinessAfterFragment target;

  @UiThread
  public BusinessAfterFragment_ViewBinding(BusinessAfterFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAfterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
  }
}
