/*
 * ButterKnife binder for GenJinStatusDialog. The constructor looks up each annotated view by id
 * under the dialog's decor view and assigns it to the matching dialog field, and unbind nulls
 * those fields again. ButterKnife.bind(dialog) creates this binder, so the dialog's content view
 * must already be set.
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

public class GenJinStatusDialog_ViewBinding implements Unbinder {
  private GenJinStatusDialog target;

  @UiThread
  public GenJinStatusDialog_ViewBinding(GenJinStatusDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the ids must belong to the layout
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenJinStatusDialog_ViewBinding(GenJinStatusDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has a different type.
    target.tvH = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tvH'", TextView.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.tvDingdan = Utils.findRequiredViewAsType(source, R.id.tv_dingdan, "field 'tvDingdan'", TextView.class);
    target.tvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tvChengjiao'", TextView.class);
    target.tvZhanbai = Utils.findRequiredViewAsType(source, R.id.tv_zhanbai, "field 'tvZhanbai'", TextView.class);
    target.tvXiumian = Utils.findRequiredViewAsType(source, R.id.tv_xiumian, "field 'tvXiumian'", TextView.class);
    target.tvShouhou = Utils.findRequiredViewAsType(source, R.id.tv_shouhou, "field 'tvShouhou'", TextView.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // clearing twice.
    GenJinStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the dialog's view fields are null, so its code must not use them again.
    target.tvH = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvDingdan = null;
    target.tvChengjiao = null;
    target.tvZhanbai = null;
    target.tvXiumian = null;
    target.tvShouhou = null;
    target.btnCancle = null;
    target.llOut = null;
  }
}
