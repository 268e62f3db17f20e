/*
 * Connects AddRemindActivity to its layout. The constructor fills tvRemindTime and etRemindContent
 * on the activity and attaches debounced click listeners to the remind-time row and the save
 * button, and both listeners call onViewClicked. unbind clears those fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  private View rlRemindTimeView;

  private View tvSaveView;

  @UiThread
  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.etRemindContent = Utils.findRequiredViewAsType(source, R.id.et_remind_content, "field 'etRemindContent'", EditText.class);
    View view;
    // This row only carries a listener, so its reference is kept here for unbind and not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_remind_time, "method 'onViewClicked'");
    rlRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    AddRemindActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here and does not touch
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemindTime = null;
    target.etRemindContent = null;

    rlRemindTimeView.setOnClickListener(null);
    rlRemindTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
