/*
 * ButterKnife binder for LaiYuanQuDaoDialog. It finds each annotated view by id under the dialog's
 * decor view and stores it in the matching dialog field, and unbind sets those fields back to
 * null. It is created by ButterKnife.bind(dialog), so the content view must be set before binding.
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

public class LaiYuanQuDaoDialog_ViewBinding implements Unbinder {
  private LaiYuanQuDaoDialog target;

  @UiThread
  public LaiYuanQuDaoDialog_ViewBinding(LaiYuanQuDaoDialog target) {
    // The decor view of the dialog's window is the lookup root, so the layout must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaiYuanQuDaoDialog_ViewBinding(LaiYuanQuDaoDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException naming
    // the field.
    target.tvQita = Utils.findRequiredViewAsType(source, R.id.tv_qita, "field 'tvQita'", TextView.class);
    target.tvDaodian = Utils.findRequiredViewAsType(source, R.id.tv_daodian, "field 'tvDaodian'", TextView.class);
    target.tvKehu = Utils.findRequiredViewAsType(source, R.id.tv_kehu, "field 'tvKehu'", TextView.class);
    target.tvXianchang = Utils.findRequiredViewAsType(source, R.id.tv_xianchang, "field 'tvXianchang'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw rather than null the fields again.
    LaiYuanQuDaoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQita = null;
    target.tvDaodian = null;
    target.tvKehu = null;
    target.tvXianchang = null;
    target.tvWeixin = null;
    target.btnCancle = null;
    target.llOut = null;
  }
}
