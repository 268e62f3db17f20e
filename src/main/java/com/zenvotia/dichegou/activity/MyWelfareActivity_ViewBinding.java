/*
 * Looks up the MyWelfareActivity views by ID, stores them in the activity's fields, and sends
 * clicks on seven of them to the activity's single onViewClicked method. unbind undoes this. The
 * constructor can only run once the activity's layout is in place, because every lookup is
 * required and fails when its ID is absent. Each clickable view is also kept in its own View
 * field, so that unbind can detach its listener. unbind clears the target as its first step, so a
 * second call throws.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class MyWelfareActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings have already been cleared.
   */
  private MyWelfareActivity target;

  /**
   * This field and the six below each keep one clickable view. unbind uses them to remove that
   * view's listener after the target's own fields have been nulled.
   */
  private View view2131231040;

  private View view2131231449;

  private View view2131230985;

  private View view2131230965;

  private View view2131231430;

  private View view2131231438;

  private View view2131231597;

  @UiThread
  public MyWelfareActivity_ViewBinding(MyWelfareActivity target) {
    // The search root is the window's decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWelfareActivity_ViewBinding(final MyWelfareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the ID is missing.
    // castView then checks that the view found really is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131231040 = view;
    // All seven listeners call the same onViewClicked, so the activity must tell the clicks apart
    // by view ID. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvList and llAction are only bound, with no click listener. That is why they have no stored
    // View field and unbind only nulls them on the target.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131231430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    view2131231597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWelfareActivity target = this.target;
    // Throws on a repeated unbind instead of silently touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvCancel = null;
    target.ivEdit = null;
    target.ivAdd = null;
    target.rvList = null;
    target.tvAdd = null;
    target.tvAllSelect = null;
    target.tvRemove = null;
    target.llAction = null;

    // Each anonymous listener captures the target. Removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231449.setOnClickListener(null);
    view2131231449 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
    view2131231597.setOnClickListener(null);
    view2131231597 = null;
  }
}
