/*
 * Binds TaskAdapter.ViewHolder to its row: the constructor finds the title, the progress text and
 * the action button by id under the row view and assigns them to the holder. unbind clears those
 * fields and the target. Field names and ids must match the holder's @BindView declarations.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitleTask = Utils.findRequiredViewAsType(source, R.id.tv_title_task, "field 'tvTitleTask'", TextView.class);
    target.tvHaveDone = Utils.findRequiredViewAsType(source, R.id.tv_have_done, "field 'tvHaveDone'", TextView.class);
    target.btnToDo = Utils.findRequiredViewAsType(source, R.id.btn_to_do, "field 'btnToDo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTask = null;
    target.tvHaveDone = null;
    target.btnToDo = null;
  }
}
