/*
 * Connects MyServeActivity's @BindView fields and its onViewClicked handler to the views of its
 * layout, and undoes that in unbind. The constructor looks up each id under a source view and
 * stores the view in the target's field. For each of the seven clickable ids it also sets a
 * listener that forwards the click to target.onViewClicked. Those seven views are kept here as
 * well, so unbind can remove their listeners after clearing the target's fields.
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

public class MyServeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private MyServeActivity target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener without going
   * through the target.
   */
  private View view2131231040;

  private View view2131231449;

  private View view2131230985;

  private View view2131230965;

  private View view2131231430;

  private View view2131231438;

  private View view2131231597;

  /**
   * Uses the window's decor view as the search root, so the ids are looked up across the whole
   * activity content.
   */
  @UiThread
  public MyServeActivity_ViewBinding(MyServeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws, with the quoted field
   * description, if the id is absent. castView throws if the view is of another type.
   */
  @UiThread
  public MyServeActivity_ViewBinding(final MyServeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    view2131231040 = view;
    // DebouncingOnClickListener ignores a click that comes before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap runs onViewClicked once.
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
    // rvList and llAction get no click listener, so no view field keeps them.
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

  /**
   * Call this at most once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyServeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.ivReturn = null;
    target.tvCancel = null;
    target.ivEdit = null;
    target.ivAdd = null;
    target.rvList = null;
    target.tvAdd = null;
    target.tvAllSelect = null;
    target.tvRemove = null;
    target.llAction = null;

    // Removes each forwarding listener, which refers to the target, then drops the view.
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
