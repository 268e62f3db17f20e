/*
 * Finds the poster detail screen's views inside a root view, stores them in the activity's fields,
 * and sends clicks on five of them to the activity's single onViewClicked handler. All lookups and
 * listener wiring happen in the constructor, so the activity's fields are usable as soon as it
 * returns. unbind undoes this by nulling the activity's fields and detaching the five listeners.
 * The five view fields exist only so unbind can reach the clickable views again. A second unbind
 * throws.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.view.CircleImageView;

import net.grobas.view.PolygonImageView;

public class PosterDetailActivity_ViewBinding implements Unbinder {
  private PosterDetailActivity target;

  /**
   * Keeps the view found for iv_cheap so unbind can detach its listener; each of the four fields
   * below does the same for one other clickable view.
   */
  private View view2131230975;

  private View view2131230972;

  private View view2131231183;

  private View view2131231303;

  private View view2131231301;

  @UiThread
  public PosterDetailActivity_ViewBinding(PosterDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterDetailActivity_ViewBinding(final PosterDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if rl_all is missing from source or is not a RelativeLayout, so a layout
    // mismatch shows up at bind time rather than as a later null field.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // Looked up untyped first because this one view is both cast into the ivCheap field and given
    // a click listener; the message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.iv_cheap, "field 'ivCheap' and method 'onViewClicked'");
    target.ivCheap = Utils.castView(view, R.id.iv_cheap, "field 'ivCheap'", ImageView.class);
    view2131230975 = view;
    // The debouncing listener drops a repeated click that arrives before the current one is
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, which must tell the views apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_buy_car, "field 'ivBuyCar' and method 'onViewClicked'");
    target.ivBuyCar = Utils.castView(view, R.id.iv_buy_car, "field 'ivBuyCar'", ImageView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rlBg2'", RelativeLayout.class);
    target.rlBg3 = Utils.findRequiredViewAsType(source, R.id.rl_bg3, "field 'rlBg3'", RelativeLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QR_code, "field 'ivQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.piv_new_car, "field 'polygonImageView' and method 'onViewClicked'");
    target.polygonImageView = Utils.castView(view, R.id.piv_new_car, "field 'polygonImageView'", PolygonImageView.class);
    view2131231183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottonLl = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'bottonLl'", LinearLayout.class);
    target.etCheapTitle = Utils.findRequiredViewAsType(source, R.id.et_cheap_title, "field 'etCheapTitle'", EditText.class);
    target.etBuyCar = Utils.findRequiredViewAsType(source, R.id.et_buy_car, "field 'etBuyCar'", EditText.class);
    target.etNewCar = Utils.findRequiredViewAsType(source, R.id.et_new_car, "field 'etNewCar'", EditText.class);
    // No activity field is set for this view; it is found only to attach the click handler, and
    // the reference is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_wechat_share, "method 'onViewClicked'");
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_circle_share, "method 'onViewClicked'");
    view2131231301 = view;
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
    PosterDetailActivity target = this.target;
    // Nulling target first means a second unbind hits this check and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, so code that runs after unbind must not
    // touch them.
    target.rlAll = null;
    target.ivCheap = null;
    target.rlBg = null;
    target.ivBuyCar = null;
    target.rlBg2 = null;
    target.rlBg3 = null;
    target.civHead = null;
    target.tvName = null;
    target.tvJob = null;
    target.ivQRCode = null;
    target.polygonImageView = null;
    target.bottonLl = null;
    target.etCheapTitle = null;
    target.etBuyCar = null;
    target.etNewCar = null;

    // Removing the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
  }
}
