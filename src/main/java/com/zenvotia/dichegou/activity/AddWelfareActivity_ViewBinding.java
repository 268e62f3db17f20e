/*
 * Connects AddWelfareActivity to its layout. Each annotated view is looked up by id within a root
 * view and stored in the activity's field, and the start and end date views get click listeners
 * that forward to onViewClicked. The two view fields keep those date views so that unbind can
 * remove the listeners again. unbind also nulls every bound field and may be called only once.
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

public class AddWelfareActivity_ViewBinding implements Unbinder {
  private AddWelfareActivity target;

  private View view2131231613;

  private View view2131231477;

  @UiThread
  public AddWelfareActivity_ViewBinding(AddWelfareActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWelfareActivity_ViewBinding(final AddWelfareActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an error that names the field from the description
    // string.
    target.tvWelfareName = Utils.findRequiredViewAsType(source, R.id.tv_welfare_name, "field 'tvWelfareName'", TextView.class);
    target.etWelfareName = Utils.findRequiredViewAsType(source, R.id.et_welfare_name, "field 'etWelfareName'", EditText.class);
    target.rlWelfareName = Utils.findRequiredViewAsType(source, R.id.rl_welfare_name, "field 'rlWelfareName'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131231613 = view;
    // Debouncing drops a repeat tap that arrives before the first has been handled.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWelfareActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelfareName = null;
    target.etWelfareName = null;
    target.rlWelfareName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etExplain = null;

    view2131231613.setOnClickListener(null);
    view2131231613 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
  }
}
