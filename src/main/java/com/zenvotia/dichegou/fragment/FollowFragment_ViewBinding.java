/*
 * Binds FollowFragment's RecyclerView: the constructor looks up rv_item in source and assigns it
 * to the fragment, and unbind clears that field; because target is nulled on the first unbind, a
 * second call throws IllegalStateException.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
  }
}
