/*
 * Looks up rv_list in MyBrandListActivity's window and stores it as a RecyclerView in rvList.
 * findRequiredViewAsType throws if rv_list is absent or is of another type. Because unbind nulls
 * target before anything else, calling it a second time throws IllegalStateException instead of
 * passing silently.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

/**
 * Binds MyBrandListActivity's rvList field to its view, and clears it on unbind.
 */
public class MyBrandListActivity_ViewBinding implements Unbinder {
  private MyBrandListActivity target;

  @UiThread
  public MyBrandListActivity_ViewBinding(MyBrandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBrandListActivity_ViewBinding(MyBrandListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBrandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
