/*
 * Looks up five views of a TodayTaskActivity by id under a root view and stores them in the
 * activity's fields, then sets those fields back to null on unbind. The one-argument constructor
 * uses the window's decor view as the root, so the activity's content must already be set when it
 * runs. The binding holds the activity until unbind, and unbind may be called only once.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class TodayTaskActivity_ViewBinding implements Unbinder {
  private TodayTaskActivity target;

  @UiThread
  public TodayTaskActivity_ViewBinding(TodayTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayTaskActivity_ViewBinding(TodayTaskActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name appears in that error message.
    target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    target.progressBarHorizontal = Utils.findRequiredViewAsType(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
    target.lvTask = Utils.findRequiredViewAsType(source, R.id.lv_task, "field 'lvTask'", ListView.class);
    target.rvNoData = Utils.findRequiredViewAsType(source, R.id.rv_no_data, "field 'rvNoData'", RelativeLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.ivReturn = null;
    target.progressBarHorizontal = null;
    target.lvTask = null;
    target.rvNoData = null;
    target.tvRate = null;
  }
}
