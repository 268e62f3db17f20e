/*
 * Wires RemindListAdapter.MyViewHolder to its row: the constructor looks up each id under the row
 * view and stores it in the matching holder field, and unbind clears them. The ids and field names
 * must match the holder's @BindView declarations.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class RemindListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.MyViewHolder target;

  @UiThread
  public RemindListAdapter$MyViewHolder_ViewBinding(RemindListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the message names the quoted field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvContent = null;
    target.tvTime = null;
    target.vDivider = null;
  }
}
