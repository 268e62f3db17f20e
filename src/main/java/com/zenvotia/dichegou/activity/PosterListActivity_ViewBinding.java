/*
 * Finds the grid view in the poster list activity's layout and stores it in gvList; unbind clears
 * that field again and throws if called twice.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class PosterListActivity_ViewBinding implements Unbinder {
  private PosterListActivity target;

  @UiThread
  public PosterListActivity_ViewBinding(PosterListActivity target) {
    // Searches from the window's decor view, covering the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterListActivity_ViewBinding(PosterListActivity target, View source) {
    this.target = target;

    // Fails at once if gv_list is missing or is not a GridView.
    target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvList = null;
  }
}
