/*
 * Connects the fragment's layout to its fields: each view id is looked up under the given source
 * view and the view is stored on the target. Three of these views (the intention row, the
 * first-payment-rate row and the save text) also send taps to the fragment's onViewClicked. Those
 * three views are also kept in this binding's own fields, so unbind can detach their listeners
 * after it has nulled every bound field. The constructor must run after the layout is inflated,
 * and unbind works only once per binding.
 */
package com.zenvotia.dichegou.fragment;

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

public class AddPreOfferFragment_ViewBinding implements Unbinder {
  private AddPreOfferFragment target;

  /**
   * These three views are held only so that unbind can remove their click listeners; the matching
   * fragment fields are nulled separately.
   */
  private View intentionClickView;
  private View firstpayRateClickView;
  private View saveClickView;

  /**
   * There is no one-argument form here; the caller passes the inflated root view to search.
   */
  @UiThread
  public AddPreOfferFragment_ViewBinding(final AddPreOfferFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: an untyped lookup is needed to attach the listener, and
    // castView then checks the type before the view is stored in the field.
    View view;
    target.ivIntentionJump = Utils.findRequiredViewAsType(source, R.id.iv_intention_jump, "field 'ivIntentionJump'", ImageView.class);
    target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tv_intention, "field 'tvIntention'", TextView.class);
    // The description names both the field and the method, so the error for a missing id points at
    // both.
    view = Utils.findRequiredView(source, R.id.rl_intention, "field 'rlIntention' and method 'onViewClicked'");
    // This row is cast to LinearLayout, while the other rl rows are RelativeLayout; the element
    // type in the layout must match or castView throws.
    target.rlIntention = Utils.castView(view, R.id.rl_intention, "field 'rlIntention'", LinearLayout.class);
    intentionClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call one handler and pass the clicked view, so the handler can
        // branch on the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
    target.rlGuidePrice = Utils.findRequiredViewAsType(source, R.id.rl_guide_price, "field 'rlGuidePrice'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.tvLMoney = Utils.findRequiredViewAsType(source, R.id.tv_l_money, "field 'tvLMoney'", TextView.class);
    target.rlLMoney = Utils.findRequiredViewAsType(source, R.id.rl_l_money, "field 'rlLMoney'", RelativeLayout.class);
    target.tvLYear = Utils.findRequiredViewAsType(source, R.id.tv_l_year, "field 'tvLYear'", TextView.class);
    target.etLYear = Utils.findRequiredViewAsType(source, R.id.et_l_year, "field 'etLYear'", EditText.class);
    target.rlLYear = Utils.findRequiredViewAsType(source, R.id.rl_l_year, "field 'rlLYear'", RelativeLayout.class);
    target.ivLFirstpayRate = Utils.findRequiredViewAsType(source, R.id.iv_l_firstpay_rate, "field 'ivLFirstpayRate'", ImageView.class);
    target.tvLFirstpayRate = Utils.findRequiredViewAsType(source, R.id.tv_l_firstpay_rate, "field 'tvLFirstpayRate'", TextView.class);
    // Wired the same way as the intention row: untyped lookup, typed cast, saved view, debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_l_firstpay_rate, "field 'rlLFirstpayRate' and method 'onViewClicked'");
    target.rlLFirstpayRate = Utils.castView(view, R.id.rl_l_firstpay_rate, "field 'rlLFirstpayRate'", RelativeLayout.class);
    firstpayRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLRate = Utils.findRequiredViewAsType(source, R.id.tv_l_rate, "field 'tvLRate'", TextView.class);
    target.etLRate = Utils.findRequiredViewAsType(source, R.id.et_l_rate, "field 'etLRate'", EditText.class);
    target.rlLRate = Utils.findRequiredViewAsType(source, R.id.rl_l_rate, "field 'rlLRate'", RelativeLayout.class);
    target.llLoans = Utils.findRequiredViewAsType(source, R.id.ll_loans, "field 'llLoans'", LinearLayout.class);
    target.tvBuyTax = Utils.findRequiredViewAsType(source, R.id.tv_buy_tax, "field 'tvBuyTax'", TextView.class);
    target.etBuyTax = Utils.findRequiredViewAsType(source, R.id.et_buy_tax, "field 'etBuyTax'", EditText.class);
    target.rlBuyTax = Utils.findRequiredViewAsType(source, R.id.rl_buy_tax, "field 'rlBuyTax'", RelativeLayout.class);
    target.tvCardFee = Utils.findRequiredViewAsType(source, R.id.tv_card_fee, "field 'tvCardFee'", TextView.class);
    target.etCardFee = Utils.findRequiredViewAsType(source, R.id.et_card_fee, "field 'etCardFee'", EditText.class);
    target.rlCardFee = Utils.findRequiredViewAsType(source, R.id.rl_card_fee, "field 'rlCardFee'", RelativeLayout.class);
    target.tvTravelFee = Utils.findRequiredViewAsType(source, R.id.tv_travel_fee, "field 'tvTravelFee'", TextView.class);
    target.etTravelFee = Utils.findRequiredViewAsType(source, R.id.et_travel_fee, "field 'etTravelFee'", EditText.class);
    target.rlTravelFee = Utils.findRequiredViewAsType(source, R.id.rl_travel_fee, "field 'rlTravelFee'", RelativeLayout.class);
    target.tvTrafficFee = Utils.findRequiredViewAsType(source, R.id.tv_traffic_fee, "field 'tvTrafficFee'", TextView.class);
    target.etTrafficFee = Utils.findRequiredViewAsType(source, R.id.et_traffic_fee, "field 'etTrafficFee'", EditText.class);
    target.rlTrafficFee = Utils.findRequiredViewAsType(source, R.id.rl_traffic_fee, "field 'rlTrafficFee'", RelativeLayout.class);
    target.tvLFirstpay = Utils.findRequiredViewAsType(source, R.id.tv_l_firstpay, "field 'tvLFirstpay'", TextView.class);
    target.tvLMonthpay = Utils.findRequiredViewAsType(source, R.id.tv_l_monthpay, "field 'tvLMonthpay'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    // tvSave is a TextView that serves as the save control and gets the same listener wiring as
    // the two rows.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before touching any view makes a second unbind
    // throw at the check, without partly repeating the work.
    AddPreOfferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntentionJump = null;
    target.tvIntention = null;
    target.rlIntention = null;
    target.tvGuidePrice = null;
    target.rlGuidePrice = null;
    target.tvPrice = null;
    target.etPrice = null;
    target.rlPrice = null;
    target.tvLMoney = null;
    target.rlLMoney = null;
    target.tvLYear = null;
    target.etLYear = null;
    target.rlLYear = null;
    target.ivLFirstpayRate = null;
    target.tvLFirstpayRate = null;
    target.rlLFirstpayRate = null;
    target.tvLRate = null;
    target.etLRate = null;
    target.rlLRate = null;
    target.llLoans = null;
    target.tvBuyTax = null;
    target.etBuyTax = null;
    target.rlBuyTax = null;
    target.tvCardFee = null;
    target.etCardFee = null;
    target.rlCardFee = null;
    target.tvTravelFee = null;
    target.etTravelFee = null;
    target.rlTravelFee = null;
    target.tvTrafficFee = null;
    target.etTrafficFee = null;
    target.rlTrafficFee = null;
    target.tvLFirstpay = null;
    target.tvLMonthpay = null;
    target.llPay = null;
    target.tvTotal = null;
    target.tvPriceTotal = null;
    target.tvSave = null;

    // Listeners are removed through the saved views because the fragment's fields were just set to
    // null. This also drops the anonymous listeners, which hold references to the fragment.
    intentionClickView.setOnClickListener(null);
    intentionClickView = null;
    firstpayRateClickView.setOnClickListener(null);
    firstpayRateClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
