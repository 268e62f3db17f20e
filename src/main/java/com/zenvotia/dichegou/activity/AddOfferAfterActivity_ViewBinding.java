/*
 * Connects an AddOfferAfterActivity to the views in its layout. The constructor looks up each
 * required view by id and stores it in a field of the activity. It also attaches debounced click
 * listeners to eight views, and all of them route to the activity's single onViewClicked handler.
 * The views that carry listeners are kept in fields of this object so that unbind can detach the
 * listeners later. unbind clears the activity's view fields and removes every listener, and it
 * works only once: a second call throws IllegalStateException because target is already null.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class AddOfferAfterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the looked-up views. unbind sets this to null, and that null is
   * how a repeated unbind is detected.
   */
  private AddOfferAfterActivity target;

  /**
   * Kept only so unbind can remove its click listener. Of the eight clickable views, only rl_add
   * is also stored on the activity, as rlAdd.
   */
  private View rlAddView;

  private View rlAfterModelView;

  private View rlTypeView;

  private View rlTrafficInsuranceView;

  private View rlThirdInsuranceView;

  private View rlGlassInsuranceView;

  private View rlScratchInsuranceView;

  private View tvSaveView;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity window. The
   * content view must already be set, or findRequiredView fails on the first id it cannot find.
   */
  @UiThread
  public AddOfferAfterActivity_ViewBinding(AddOfferAfterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOfferAfterActivity_ViewBinding(final AddOfferAfterActivity target, View source) {
    this.target = target;

    target.tvAfterModel = Utils.findRequiredViewAsType(source, R.id.tv_after_model, "field 'tvAfterModel'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.etOilYuanSmall = Utils.findRequiredViewAsType(source, R.id.et_oil_yuan_small, "field 'etOilYuanSmall'", EditText.class);
    target.etOilBrandSmall = Utils.findRequiredViewAsType(source, R.id.et_oil_brand_small, "field 'etOilBrandSmall'", EditText.class);
    target.etFilterYuanSmall = Utils.findRequiredViewAsType(source, R.id.et_filter_yuan_small, "field 'etFilterYuanSmall'", EditText.class);
    target.etFilterBrandSmall = Utils.findRequiredViewAsType(source, R.id.et_filter_brand_small, "field 'etFilterBrandSmall'", EditText.class);
    target.etHoursSmallYuan = Utils.findRequiredViewAsType(source, R.id.et_hours_small_yuan, "field 'etHoursSmallYuan'", EditText.class);
    target.etHoursSmallHours = Utils.findRequiredViewAsType(source, R.id.et_hours_small_hours, "field 'etHoursSmallHours'", EditText.class);
    target.llSmallCare = Utils.findRequiredViewAsType(source, R.id.ll_small_care, "field 'llSmallCare'", LinearLayout.class);
    target.etOilYuanBig = Utils.findRequiredViewAsType(source, R.id.et_oil_yuan_big, "field 'etOilYuanBig'", EditText.class);
    target.etOilBrandBig = Utils.findRequiredViewAsType(source, R.id.et_oil_brand_big, "field 'etOilBrandBig'", EditText.class);
    target.etFilterYuanBig = Utils.findRequiredViewAsType(source, R.id.et_filter_yuan_big, "field 'etFilterYuanBig'", EditText.class);
    target.etFilterBrandBig = Utils.findRequiredViewAsType(source, R.id.et_filter_brand_big, "field 'etFilterBrandBig'", EditText.class);
    target.etAirFilterYuanBig = Utils.findRequiredViewAsType(source, R.id.et_air_filter_yuan_big, "field 'etAirFilterYuanBig'", EditText.class);
    target.etAirFilterBrandBig = Utils.findRequiredViewAsType(source, R.id.et_air_filter_brand_big, "field 'etAirFilterBrandBig'", EditText.class);
    target.etHoursBigYuan = Utils.findRequiredViewAsType(source, R.id.et_hours_big_yuan, "field 'etHoursBigYuan'", EditText.class);
    target.etHoursBigHours = Utils.findRequiredViewAsType(source, R.id.et_hours_big_hours, "field 'etHoursBigHours'", EditText.class);
    target.llBigCare = Utils.findRequiredViewAsType(source, R.id.ll_big_care, "field 'llBigCare'", LinearLayout.class);
    target.etMaterialYuanClean = Utils.findRequiredViewAsType(source, R.id.et_material_yuan_clean, "field 'etMaterialYuanClean'", EditText.class);
    target.etMaterialClean = Utils.findRequiredViewAsType(source, R.id.et_material_clean, "field 'etMaterialClean'", EditText.class);
    target.etHoursCleanYuan = Utils.findRequiredViewAsType(source, R.id.et_hours_clean_yuan, "field 'etHoursCleanYuan'", EditText.class);
    target.etHoursCleanHours = Utils.findRequiredViewAsType(source, R.id.et_hours_clean_hours, "field 'etHoursCleanHours'", EditText.class);
    target.llClean = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'llClean'", LinearLayout.class);
    target.etTrafficYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_traffic_yuan_insurance, "field 'etTrafficYuanInsurance'", EditText.class);
    // Bound as a TextView rather than an EditText, so the activity can use this field only through
    // the TextView API; the same holds for the other SelectInsurance fields.
    target.etTrafficSelectInsurance = Utils.findRequiredViewAsType(source, R.id.et_traffic_select_insurance, "field 'etTrafficSelectInsurance'", TextView.class);
    target.etThirdYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_third_yuan_insurance, "field 'etThirdYuanInsurance'", EditText.class);
    target.etThirdSelectInsurance = Utils.findRequiredViewAsType(source, R.id.et_third_select_insurance, "field 'etThirdSelectInsurance'", TextView.class);
    target.etLossYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_loss_yuan_insurance, "field 'etLossYuanInsurance'", EditText.class);
    target.etRobberyYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_robbery_yuan_insurance, "field 'etRobberyYuanInsurance'", EditText.class);
    target.etGlassYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_glass_yuan_insurance, "field 'etGlassYuanInsurance'", EditText.class);
    target.etGlassSelectInsurance = Utils.findRequiredViewAsType(source, R.id.et_glass_select_insurance, "field 'etGlassSelectInsurance'", TextView.class);
    target.etHypergolicYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_hypergolic_yuan_insurance, "field 'etHypergolicYuanInsurance'", EditText.class);
    target.etExcessYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_excess_yuan_insurance, "field 'etExcessYuanInsurance'", EditText.class);
    target.etWithoutYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_without_yuan_insurance, "field 'etWithoutYuanInsurance'", EditText.class);
    target.etPersonYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_person_yuan_insurance, "field 'etPersonYuanInsurance'", EditText.class);
    target.etScratchYuanInsurance = Utils.findRequiredViewAsType(source, R.id.et_scratch_yuan_insurance, "field 'etScratchYuanInsurance'", EditText.class);
    target.etScratchSelectInsurance = Utils.findRequiredViewAsType(source, R.id.et_scratch_select_insurance, "field 'etScratchSelectInsurance'", TextView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    target.llAddContains = Utils.findRequiredViewAsType(source, R.id.ll_add_contains, "field 'llAddContains'", LinearLayout.class);
    // A single local is reused for each clickable view, and each value is copied into its own
    // field before the local is reassigned.
    View view;
    // rl_add both fills a field and gets a listener, so it is found once with findRequiredView and
    // then type-checked by castView. The message names both uses so a lookup failure points to
    // either one.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself, so
    // a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so the activity has to
        // tell the sources apart by view.getId().
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    // This row is needed only for clicks, so nothing is written to the activity and the reference
    // lives only in this binding.
    view = Utils.findRequiredView(source, R.id.rl_after_model, "method 'onViewClicked'");
    rlAfterModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_traffic_insurance, "method 'onViewClicked'");
    rlTrafficInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_third_insurance, "method 'onViewClicked'");
    rlThirdInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_glass_insurance, "method 'onViewClicked'");
    rlGlassInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scratch_insurance, "method 'onViewClicked'");
    rlScratchInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button gets the same shared handler; any check before saving has to happen inside
    // onViewClicked.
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
    // target is copied to a local and the field is nulled before any clearing, so a second unbind
    // throws at the check instead of nulling the fields again.
    AddOfferAfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Activity code that reads these fields after
    // unbind will see null.
    target.tvAfterModel = null;
    target.tvType = null;
    target.etOilYuanSmall = null;
    target.etOilBrandSmall = null;
    target.etFilterYuanSmall = null;
    target.etFilterBrandSmall = null;
    target.etHoursSmallYuan = null;
    target.etHoursSmallHours = null;
    target.llSmallCare = null;
    target.etOilYuanBig = null;
    target.etOilBrandBig = null;
    target.etFilterYuanBig = null;
    target.etFilterBrandBig = null;
    target.etAirFilterYuanBig = null;
    target.etAirFilterBrandBig = null;
    target.etHoursBigYuan = null;
    target.etHoursBigHours = null;
    target.llBigCare = null;
    target.etMaterialYuanClean = null;
    target.etMaterialClean = null;
    target.etHoursCleanYuan = null;
    target.etHoursCleanHours = null;
    target.llClean = null;
    target.etTrafficYuanInsurance = null;
    target.etTrafficSelectInsurance = null;
    target.etThirdYuanInsurance = null;
    target.etThirdSelectInsurance = null;
    target.etLossYuanInsurance = null;
    target.etRobberyYuanInsurance = null;
    target.etGlassYuanInsurance = null;
    target.etGlassSelectInsurance = null;
    target.etHypergolicYuanInsurance = null;
    target.etExcessYuanInsurance = null;
    target.etWithoutYuanInsurance = null;
    target.etPersonYuanInsurance = null;
    target.etScratchYuanInsurance = null;
    target.etScratchSelectInsurance = null;
    target.llInsurance = null;
    target.llAddContains = null;
    target.rlAdd = null;
    target.tvTotal = null;
    target.tvPriceTotal = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind. These calls
    // rely on the constructor having finished, since these fields are set only there.
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlAfterModelView.setOnClickListener(null);
    rlAfterModelView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlTrafficInsuranceView.setOnClickListener(null);
    rlTrafficInsuranceView = null;
    rlThirdInsuranceView.setOnClickListener(null);
    rlThirdInsuranceView = null;
    rlGlassInsuranceView.setOnClickListener(null);
    rlGlassInsuranceView = null;
    rlScratchInsuranceView.setOnClickListener(null);
    rlScratchInsuranceView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
