/*
 * Connects OfferAfterFragment's rvItem field to the rv_item view in the inflated layout. The
 * constructor looks the view up and assigns it, and unbind clears it and then rejects any repeat
 * call.
 */
package com.zenvotia.dichegou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class OfferAfterFragment_ViewBinding implements Unbinder {
  private OfferAfterFragment target;

  @UiThread
  public OfferAfterFragment_ViewBinding(OfferAfterFragment target, View source) {
    this.target = target;

    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferAfterFragment target = this.target;
    // Target is set to null below, so a second unbind fails here and the fields are not cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItem = null;
  }
}
