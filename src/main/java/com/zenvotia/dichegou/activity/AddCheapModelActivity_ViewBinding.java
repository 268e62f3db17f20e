/*
 * Connects AddCheapModelActivity's annotated fields to views found under a root view, and sends
 * clicks on the start-date, end-date and model-selection views to onViewClicked. unbind undoes
 * this: it clears the activity fields and removes the three click listeners, and it may run only
 * once.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class AddCheapModelActivity_ViewBinding implements Unbinder {
  private AddCheapModelActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131231613;

  private View view2131231477;

  private View view2131231280;

  @UiThread
  public AddCheapModelActivity_ViewBinding(AddCheapModelActivity target) {
    // With no root given, the activity window's decor view is searched, so the bound views must
    // already be in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCheapModelActivity_ViewBinding(final AddCheapModelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvCheapModel = Utils.findRequiredViewAsType(source, R.id.tv_cheap_model, "field 'tvCheapModel'", TextView.class);
    target.tvSelectModel = Utils.findRequiredViewAsType(source, R.id.tv_select_model, "field 'tvSelectModel'", TextView.class);
    target.tvCheapPrice = Utils.findRequiredViewAsType(source, R.id.tv_cheap_price, "field 'tvCheapPrice'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131231613 = view;
    // The debouncing listener drops a click that comes too soon after a previous one, then passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_select_model, "field 'rlSelectModel' and method 'onViewClicked'");
    target.rlSelectModel = Utils.castView(view, R.id.rl_select_model, "field 'rlSelectModel'", RelativeLayout.class);
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCheapModelActivity target = this.target;
    // A second call throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheapModel = null;
    target.tvSelectModel = null;
    target.tvCheapPrice = null;
    target.etPrice = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etExplain = null;
    target.rlSelectModel = null;

    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
