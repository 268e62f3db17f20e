/*
 * Looks up the dialog's five views by id and assigns them to its fields; unbind sets them back to
 * null. The one-argument constructor searches from the dialog window's decor view. A missing id or
 * a wrong view type makes findRequiredViewAsType throw while the binding is being built.
 */
package com.zenvotia.dichegou.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class ShouHouGenJinStatusDialog_ViewBinding implements Unbinder {
  private ShouHouGenJinStatusDialog target;

  @UiThread
  public ShouHouGenJinStatusDialog_ViewBinding(ShouHouGenJinStatusDialog target) {
    // The dialog's content view must already be set, because the lookups start at the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouHouGenJinStatusDialog_ViewBinding(ShouHouGenJinStatusDialog target, View source) {
    this.target = target;

    target.tvZhongcheng = Utils.findRequiredViewAsType(source, R.id.tv_zhongcheng, "field 'tvZhongcheng'", TextView.class);
    target.tvPutong = Utils.findRequiredViewAsType(source, R.id.tv_putong, "field 'tvPutong'", TextView.class);
    target.tvLiushi = Utils.findRequiredViewAsType(source, R.id.tv_liushi, "field 'tvLiushi'", TextView.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouHouGenJinStatusDialog target = this.target;
    // Clearing target first means a second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhongcheng = null;
    target.tvPutong = null;
    target.tvLiushi = null;
    target.btnCancle = null;
    target.llOut = null;
  }
}
