/*
 * Wires MyCheapModelActivity's title-bar and action-bar views to its fields, and every click among
 * them to the single onViewClicked(View), which tells the buttons apart by the view passed in.
 * Seven views get a listener and are also kept in this object's own fields, so that unbind can
 * take the listeners off again. rvList and llAction are only looked up. Bind after the layout is
 * set and call unbind once, because the second call throws.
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

/**
 * Binds MyCheapModelActivity's views and routes the clicks of the title bar and action bar to
 * onViewClicked.
 */
public class MyCheapModelActivity_ViewBinding implements Unbinder {
  private MyCheapModelActivity target;

  /**
   * These are kept only to remove their click listeners in unbind. Each listener holds the
   * activity, so a view left with one would keep the activity reachable.
   */
  private View ivReturnView;
  private View tvCancelView;
  private View ivEditView;
  private View ivAddView;
  private View tvAddView;
  private View tvAllSelectView;
  private View tvRemoveView;

  @UiThread
  public MyCheapModelActivity_ViewBinding(MyCheapModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  @UiThread
  public MyCheapModelActivity_ViewBinding(final MyCheapModelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, and castView
    // then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's handling is
    // over, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click handler; only the field is set.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onViewClicked'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    tvRemoveView = view;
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
    MyCheapModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; the held views are
    // handled below.
    target.ivReturn = null;
    target.tvCancel = null;
    target.ivEdit = null;
    target.ivAdd = null;
    target.rvList = null;
    target.tvAdd = null;
    target.tvAllSelect = null;
    target.tvRemove = null;
    target.llAction = null;

    // Each listener is removed before its reference is dropped, which releases the activity
    // captured in it. Skipping this would leave the activity reachable from the view tree.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvRemoveView.setOnClickListener(null);
    tvRemoveView = null;
  }
}
