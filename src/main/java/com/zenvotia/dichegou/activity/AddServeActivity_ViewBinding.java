/*
 * Holds one AddServeActivity from construction until unbind. The RecyclerView comes from the view
 * passed in, or from the activity's decor view when none is given.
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
 * Binds AddServeActivity's rvList field to its view, and clears it on unbind.
 */
public class AddServeActivity_ViewBinding implements Unbinder {
  private AddServeActivity target;

  @UiThread
  public AddServeActivity_ViewBinding(AddServeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddServeActivity_ViewBinding(AddServeActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message if rv_list is missing or is not a
    // RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddServeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeat call hit the exception above.
    this.target = null;

    target.rvList = null;
  }
}
