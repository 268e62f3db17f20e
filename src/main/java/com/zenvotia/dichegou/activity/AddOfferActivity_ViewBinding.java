/*
 * Fills an AddOfferActivity's tabs and viewpager fields with the TabLayout and ViewPager from its
 * layout, and nulls both on unbind.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class AddOfferActivity_ViewBinding implements Unbinder {
  private AddOfferActivity target;

  @UiThread
  public AddOfferActivity_ViewBinding(AddOfferActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // content view is set, or both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOfferActivity_ViewBinding(AddOfferActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOfferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
