/*
 * Builds a discounted-model entry: the user picks a model from SalesListActivity, enters a price
 * and an explanation, and picks start and end dates, and the entry is then posted to the server.
 * The toolbar's right button checks the fields in order and calls saveModel, which reads the
 * values back from the views and finishes with RESULT_OK on a 200 reply. One date picker serves
 * both date fields. The isStart flag, set when a field is tapped, decides which field a selection
 * writes to, and each pick is compared with the other date once that date is chosen.
 */
package com.zenvotia.dichegou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.AddCheapModelBean;
import com.zenvotia.dichegou.utils.DateUtil;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddCheapModelActivity extends YzsBaseActivity {


    @BindView(R.id.tv_cheap_model)
    TextView tvCheapModel;
    @BindView(R.id.tv_select_model)
    TextView tvSelectModel;
    @BindView(R.id.tv_cheap_price)
    TextView tvCheapPrice;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_select_model)
    RelativeLayout rlSelectModel;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.et_price)
    EditText etPrice;
    private String startTime;
    private String endTime;

    /**
     * Built once in initView and reused for both date fields; the click handler checks it for null
     * before showing it.
     */
    private TimePickerView pvTime;
    /**
     * True when the start field opened the picker and false for the end field; the selection
     * callback reads it to choose the target view.
     */
    private boolean isStart;
    /**
     * Model id returned by SalesListActivity; 0 means no model has been chosen, which includes a
     * result that carried no "id" extra.
     */
    private int id;


    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivExtra) {
        tvTitle.setText("添加优惠车型");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure: model, price, end
                // date, start date. The explanation is checked later, inside saveModel.
                if (id == 0) {
                    ToastUtils.showShort("请选择车型");
                    return;
                }
                if (StringUtils.isTrimEmpty(etPrice.getText().toString().trim())) {
                    ToastUtils.showShort("请填写价格");
                    return;
                }
                // A date field that still shows its placeholder text has no date picked.
                if ("选择结束时间".equals(tvEndTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择结束时间");
                    return;
                }

                if ("选择开始时间".equals(tvStartTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择开始时间");
                    return;
                }

                // Values are read from the views at click time and trimmed, so the dates are the
                // yyyy-MM-dd strings produced by getTime.
                saveModel(id, etPrice.getText().toString().trim(), tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim());
            }
        });

    }

    private String TAG;


    @Override
    public void initView() {
        ButterKnife.bind(this);
        initTimePicker();

    }


    @OnClick({R.id.rl_select_model, R.id.tv_end_time, R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_model:
                // Opened with request code 100. onActivityResult does not check that code and
                // reads the chosen model from any RESULT_OK result.
                Intent intent = new Intent();
                intent.setClass(this, SalesListActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_end_time:
                if (pvTime != null) {
                    // show() only opens the dialog, and isStart is read only when the user
                    // confirms a date, after this handler has returned.
                    pvTime.show(view);
                    isStart = false;
                }
                break;

            case R.id.tv_start_time:
                if (pvTime != null) {
                    pvTime.show(view);
                    isStart = true;
                }
                break;
        }
    }


    private void initTimePicker() {//Dialog 模式下，在底部弹出

        // On confirm, the date is formatted by getTime and written to the field that isStart
        // selects, and the field turns blue.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (isStart) {
                    // If the end date is already chosen, a start for which
                    // DateUtil.isDateOneBigger(start, end) returns true is refused with a toast.
                    if (!"选择结束时间".equals(tvEndTime.getText().toString().trim())) {
                        if (DateUtil.isDateOneBigger(getTime(date), tvEndTime.getText().toString().trim())) {
                            ToastUtils.showShort("请选择正确的时间");
                        } else {
                            tvStartTime.setTextColor(Color.parseColor("#1c86f5"));
                            tvStartTime.setText(getTime(date));
                        }

                    } else {
                        tvStartTime.setTextColor(Color.parseColor("#1c86f5"));
                        tvStartTime.setText(getTime(date));
                        startTime = tvStartTime.getText().toString();
                    }
                } else {
                    if (!"选择开始时间".equals(tvStartTime.getText().toString().trim())) {
                        // For the end field the test is reversed: the end is accepted only when
                        // isDateOneBigger(end, start) returns true. Whatever that method returns
                        // for equal dates therefore decides whether a one-day range is allowed.
                        if (DateUtil.isDateOneBigger(getTime(date), tvStartTime.getText().toString().trim())) {
                            tvEndTime.setTextColor(Color.parseColor("#1c86f5"));
                            tvEndTime.setText(getTime(date));
                        } else {
                            ToastUtils.showShort("请选择正确的时间");
                        }
                    } else {
                        tvEndTime.setTextColor(Color.parseColor("#1c86f5"));
                        tvEndTime.setText(getTime(date));
                    }
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                                                 @Override
                                                 public void onTimeSelectChanged(Date date) {
                                                 }
                                             }
                )

                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#999999"))
                .build();

        // In dialog mode the picker content is pinned across the full width at the bottom of the
        // dialog, with no side margins.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // The window can be null, so the slide animation and bottom gravity are set only
                // when it exists.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }

    private String getTime(Date date) {
        // Uses the device's default locale and time zone, and gives a four-digit year, two-digit
        // month and two-digit day joined by hyphens.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result sets both the id and the shown model name and colours the field blue
        // to mark it chosen.
        if (resultCode == Activity.RESULT_OK) {
            id = data.getIntExtra("id", 0);
            String modelName = data.getStringExtra("model_name");
            tvSelectModel.setText(modelName);
            tvSelectModel.setTextColor(Color.parseColor("#1c86f5"));
        }

    }

    private void saveModel(int id, String price, String startTime, String endTime) {
        // Every value is sent as a string; the id is converted by concatenation, so 12 becomes
        // "12".
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id + "");
        httpParams.put("price", price);
        httpParams.put("start_time", startTime);
        httpParams.put("end_time", endTime);
        // The explanation is required. When it is empty nothing is posted and only a toast
        // appears.
        if (!StringUtils.isTrimEmpty(etExplain.getText().toString().trim())) {
            httpParams.put("content", etExplain.getText().toString().trim());
            LogUtil.i("添加优惠车型参数:" + httpParams.toString());
            // Parameters go through NetUtil.getTokenParams before the post. CallBackProxy with
            // ApiResBean<String> passes the callback a String.
            EasyHttp.post("disOperate/add")
                    .params(NetUtil.getTokenParams(httpParams))
                    .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            LogUtil.i("添加优惠车型_onError:" + e.getCode());
                            LogUtil.i("添加优惠车型_onError:" + e.getMessage());
                            Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                            // Error code 20002 shows a fixed message that the discount cannot
                            // exceed the sale price. Any other error shows the exception's own
                            // message.
                            if (e.getCode() == 20002) {
                                ToastUtils.showShort("优惠金额不能大于售价");
                            } else {
                                ToastUtils.showShort(e.getMessage());
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            // The raw reply goes first to LoginOutUtils.getCode and is then parsed
                            // into AddCheapModelBean. A null result is reported as a failed add.
                            LoginOutUtils.getCode(response);
                            AddCheapModelBean cheapModelBean = new DefaultParser<AddCheapModelBean>().parser(response, AddCheapModelBean.class);
                            if (cheapModelBean==null){
                                ToastUtils.showShort("添加失败");
                                return;
                            }
                            // Only code 200 counts as success, and RESULT_OK is set before finish
                            // so that the launching screen receives it. Code 20002 maps to the
                            // same message as in onError, and any other code shows the server's
                            // msg.
                            if (cheapModelBean.getCode() == 200) {
                                ToastUtils.showShort("添加优惠车型成功");
                                LogUtil.i("添加优惠车型_onSuccess_o:" + response.toString());
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                if (cheapModelBean.getCode()==20002){
                                    ToastUtils.showShort("优惠金额不能大于售价");
                                }else {

                                    ToastUtils.showShort(cheapModelBean.getMsg());
                                }
                            }

                        }
                    }) {
                    });
        } else {
            ToastUtils.showShort("请填写优惠说明");
        }


    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_cheap_model;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

}
