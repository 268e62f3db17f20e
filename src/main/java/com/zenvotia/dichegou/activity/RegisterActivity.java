/*
 * Collects a staff registration form and posts it to "staff/reg". The company comes from
 * DealerSearchActivity, name and phone from InputActivity, job type from a bottom sheet, and the
 * SMS code is typed in. uid arrives in the launching bundle. The request codes in Name, Phone and
 * Company let onActivityResult route each result to its row. Code requests are gated by isSendIng,
 * which sendRegCode's error callback and the 60-second cdTimer clear again. The activity finishes
 * once the server answers with code 200.
 */
package com.zenvotia.dichegou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.RegisterBean;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.yzs.yzsbaseactivitylib.dialog.ProgressDialog;
import com.yzs.yzsbaseactivitylib.util.ActivityGoUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.PostRequest;

public class RegisterActivity extends YzsBaseActivity {


    @BindView(R.id.iv_company_jump)
    ImageView ivCompanyJump;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.iv_name_jump)
    ImageView ivNameJump;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.iv_phone_jump)
    ImageView ivPhoneJump;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.iv_job)
    ImageView ivJob;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rl_job)
    RelativeLayout rlJob;
    @BindView(R.id.bt_register)
    Button btRegister;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Log tag used by the sendRegCode error callback.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Set only by the company picker result; it stays null until then, which makes the register
     * click stop at the first check.
     */
    private String companyName;

    /**
     * Company id returned by the picker, 0 when the "deaid" extra is absent; it is sent unchanged
     * as "deaid".
     */
    private int deaid;
    /**
     * Read from the launching bundle, defaulting to 0 when the "uid" key is missing.
     */
    private int uid;

    /**
     * Request codes must differ from each other, because Name and Phone both open InputActivity
     * and only the code tells onActivityResult which row to fill.
     */
    private int Name = 110;
    private int Phone = 111;
    private int Company = 112;

    private boolean isSendIng = false;
    /**
     * Job type sent to the server: 1 for the first sheet option (also the default if the sheet is
     * never opened), 2 for the second; it is converted to a string at send time.
     */
    private int type = 1;


    /**
     * Built on the first showBottomSheetDialog call and then reused, so the listeners are attached
     * only once.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected void initTitle(TextView titleView, TextView leftView, ImageView rightView) {
        titleView.setText("注册");
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "uid" key gives 0 rather than an exception.
        uid = extras.getInt("uid", 0);
        LogUtil.i("RegisterActivity_获取到的微信的UID:" + uid);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_register;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        // Binding must come first, since etInputCode and ivDelete stay null until ButterKnife
        // fills them.
        ButterKnife.bind(this);
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input of only spaces, such as "  ", still hides the
                // clear icon.
                if (etInputCode.getText().toString().trim().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves all seven clickable ids; the binding class forwards each click here.
     */
    @OnClick({R.id.tv_code_name, R.id.rl_job, R.id.rl_company, R.id.rl_name, R.id.rl_phone, R.id.bt_register, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_company:

                // The chosen company comes back through onActivityResult under the Company code.
                ActivityGoUtils.getInstance().readyGoForResult(this, DealerSearchActivity.class, Company);

                break;

            case R.id.rl_name:
                ActivityGoUtils.getInstance().readyGoForResult(this, InputActivity.class, Name);

                break;

            case R.id.rl_phone:

                ActivityGoUtils.getInstance().readyGoForResult(this, InputActivity.class, Phone);
                break;

            case R.id.rl_job:
                showBottomSheetDialog();
                break;

            case R.id.tv_code_name:
                // isSendIng is true while a request is pending or cdTimer is ticking, so a new code
                // can be requested once a request fails or the countdown finishes.
                if (!isSendIng) {
                    // The phone is checked with an exact mobile regex before the flag is set, so
                    // an invalid number leaves isSendIng false and the user can retry at once.
                    if (RegexUtils.isMobileExact(tvPhone.getText().toString().trim())) {
                        isSendIng = true;
                        sendRegCode(tvPhone.getText().toString().trim());
                    } else {
                        ToastUtils.showShort("请填写正确的手机号");

                    }
                } else {
                    ToastUtils.showShort("验证码已经发送,请耐心等待");
                }
                break;


            // Checks run in order (company, name, phone present, phone format, code), and the
            // first failure shows a toast and returns. Job is not checked because type always
            // holds 1 or 2.
            case R.id.bt_register:

                if (StringUtils.isEmpty(companyName)) {
                    ToastUtils.showShort("请选择公司");
                    return;
                } else if (StringUtils.isEmpty(tvMyName.getText())) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                } else if (StringUtils.isEmpty(tvPhone.getText())) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                } else if (!RegexUtils.isMobileExact(tvPhone.getText().toString().trim())) {
                    ToastUtils.showShort("请填写正确手机号");
                    return;
                }
                if (StringUtils.isEmpty(etInputCode.getText().toString().trim())) {
                    ToastUtils.showShort("请填写验证码");
                    return;
                }

                // All text is trimmed, and type is turned into a string, e.g. 2 becomes "2".
                register(uid, deaid, tvMyName.getText().toString().trim(), tvPhone.getText().toString().trim(), etInputCode.getText().toString().trim(), "" + type);

                break;


            case R.id.iv_delete:

                // Clearing the text fires onTextChanged, which sets the icon INVISIBLE; the next
                // line then overrides this with GONE.
                etInputCode.setText("");
                ivDelete.setVisibility(View.GONE);

                break;
        }

    }


    /**
     * On the first call it inflates the sheet and wires the three options. Later calls only show
     * it again, so the previously chosen tvJob text and type are kept.
     */
    private void showBottomSheetDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mContext);
            bottomSheetDialog.setContentView(R.layout.dialog_select_job);
            TextView tv_pre_sales = bottomSheetDialog.findViewById(R.id.tv_pre_sales);
            TextView tv_after_sales = bottomSheetDialog.findViewById(R.id.tv_after_sales);
            TextView tvCancel = bottomSheetDialog.findViewById(R.id.tv_cancel);
            tv_pre_sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvJob.setText(tv_pre_sales.getText());
                    type = 1;
                    // hide() keeps the dialog and its listeners for reuse on the next click.
                    bottomSheetDialog.hide();
                }
            });

            tv_after_sales.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tvJob.setText(tv_after_sales.getText());
                    type = 2;
                    bottomSheetDialog.hide();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.hide();
                }
            });

        }

        bottomSheetDialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied, so a cancelled picker leaves the row unchanged. Name
        // and phone read the "data" extra, while the company reads "name" and "deaid". The colour
        // change marks a filled row.
        if (requestCode == Name && resultCode == RESULT_OK) {
            tvMyName.setText(data.getStringExtra("data"));
            tvMyName.setTextColor(getResources().getColor(R.color.mainBlue));
        } else if (requestCode == Phone && resultCode == RESULT_OK) {
            tvPhone.setText(data.getStringExtra("data"));
            tvPhone.setTextColor(getResources().getColor(R.color.mainBlue));
        } else if (requestCode == Company && resultCode == RESULT_OK) {
            companyName = data.getStringExtra("name");
            deaid = data.getIntExtra("deaid", 0);
            tvCompanyName.setText(companyName);
            tvCompanyName.setTextColor(getResources().getColor(R.color.mainBlue));
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to tvCodeName after destruction. Nulling the
        // field makes a late onSuccess skip cdTimer.start().
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs 60000 ms with 1000 ms ticks. Each tick shows whole seconds left via integer division,
     * e.g. 59400 / 1000 shows "59s". onTick also keeps isSendIng true for the whole countdown.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            isSendIng = true;
            tvCodeName.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Clearing the flag here is what re-enables the send-code click after the countdown.
            isSendIng = false;
            tvCodeName.setText("发送验证码");
        }

    };


    /**
     * 发送验证码
     */
    private void sendRegCode(String phone) {
        // Posts the mobile number with the parameters from NetUtil.getTokenParams. CallBackProxy
        // unwraps an ApiResBean<String> so the callbacks receive a plain String.
        String url = "smsCode/sendReg";
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        EasyHttp.post(url).params(NetUtil.getTokenParams(params)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                // Resetting the flag on error lets the user request a code again without waiting
                // for a countdown.
                isSendIng = false;
                ToastUtils.showShort(e.getMessage());

            }

            @Override
            public void onSuccess(String response) {
                LoginOutUtils.getCode(response);
                Log.i("test111", "注册界面发送验证码的Json:" + response);
                ToastUtils.showShort("验证码已发送,请注意查收");
                // The countdown starts only after a successful send, so a failed request can be
                // retried straight away. After onDestroy there is no timer.
                if (cdTimer != null) {
                    cdTimer.start();
                }

            }
        }) {
        });

    }


    /**
     * Every value is put as a string, so the int ids become decimal text, e.g. uid 0 becomes "0".
     */
    private void register(int uid, int deaid, String name, String mobile, String smsCode, String type) {
        String url = "staff/reg";
        HttpParams params = new HttpParams();
        params.put("uid", uid + "");
        params.put("deaid", deaid + "");
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("sms_code", smsCode);
        params.put("type", type);

        LogUtil.i("RegisterActivity_注册参数:" + params.toString());

        // The progress dialog is shown before the request and is dismissed first in both
        // callbacks, so it closes whether the call fails or succeeds.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMesage("正在注册...");
        dialog.show();

        EasyHttp.post(url).params(NetUtil.getTokenParams(params)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                dialog.dismiss();
                LogUtil.i("RegisterActivity_onSuccess:" + e.getMessage() + e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                dialog.dismiss();
                LoginOutUtils.getCode(response);
                LogUtil.i("RegisterActivity_onSuccess:" + response);
                // A transport-level success can still be a rejected registration: only code 200
                // finishes the activity, and any other code shows the server's msg and keeps the
                // form open for correction.
                RegisterBean json = new DefaultParser<>().parser(response, RegisterBean.class);
                if (json.getCode() == 200) {
                    ToastUtils.showShort("注册成功");
                    finish();
                } else {
                    ToastUtils.showShort(json.getMsg());

                }


            }
        }) {
        });


    }


}
