/*
 * Connects RegisterActivity's @BindView fields and its onViewClicked handler to views in a layout.
 * The constructor looks up each id, casts it to the field's declared type and assigns it into the
 * target. For the seven clickable ids it also installs a DebouncingOnClickListener that forwards
 * to onViewClicked. Those seven views are kept in this class's own fields so unbind can detach
 * their listeners. unbind clears everything and may run only once per instance.
 */
package com.zenvotia.dichegou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvotia.dichegou.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View rlCompanyView;
  private View rlNameView;
  private View rlPhoneView;
  private View tvCodeNameView;
  private View rlJobView;
  private View btRegisterView;
  private View ivDeleteView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so a
    // layout mismatch fails at bind time rather than as a later null.
    target.ivCompanyJump = Utils.findRequiredViewAsType(source, R.id.iv_company_jump, "field 'ivCompanyJump'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // Finding and casting in two steps lets the same view be both assigned to the field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_company, "field 'rlCompany' and method 'onViewClicked'");
    target.rlCompany = Utils.castView(view, R.id.rl_company, "field 'rlCompany'", RelativeLayout.class);
    // Kept so unbind can remove this listener after the target's fields are nulled.
    rlCompanyView = view;
    // The debouncing listener drops rapid repeat clicks, which limits double submissions from the
    // same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNameJump = Utils.findRequiredViewAsType(source, R.id.iv_name_jump, "field 'ivNameJump'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoneJump = Utils.findRequiredViewAsType(source, R.id.iv_phone_jump, "field 'ivPhoneJump'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_name, "field 'tvCodeName' and method 'onViewClicked'");
    target.tvCodeName = Utils.castView(view, R.id.tv_code_name, "field 'tvCodeName'", TextView.class);
    tvCodeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlCode is bound without a listener; only tvCodeName inside the code row triggers the
    // send-code branch.
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.iv_job, "field 'ivJob'", ImageView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_job, "field 'rlJob' and method 'onViewClicked'");
    target.rlJob = Utils.castView(view, R.id.rl_job, "field 'rlJob'", RelativeLayout.class);
    rlJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    btRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText needs no click binding; its text watcher is added in initView after binding
    // returns.
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.ivCompanyJump = null;
    target.tvCompanyName = null;
    target.rlCompany = null;
    target.ivNameJump = null;
    target.tvMyName = null;
    target.rlName = null;
    target.ivPhoneJump = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvCodeName = null;
    target.rlCode = null;
    target.ivJob = null;
    target.tvJob = null;
    target.rlJob = null;
    target.btRegister = null;
    target.ivDelete = null;
    target.etInputCode = null;

    // Listeners are removed through this class's saved references, because the target's matching
    // fields were already nulled above.
    rlCompanyView.setOnClickListener(null);
    rlCompanyView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    tvCodeNameView.setOnClickListener(null);
    tvCodeNameView = null;
    rlJobView.setOnClickListener(null);
    rlJobView = null;
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
