/*
 * Collects a welfare title, a start date, an end date and a description, then posts them to the
 * server once every field passes its checks. One date picker dialog serves both date fields. The
 * isStart flag, set when a date view is tapped, tells the shared selection callback which field to
 * fill. The date views' own text holds the state: the literal placeholder strings mean no date is
 * chosen yet, and the formatted date strings are what get compared and sent. The save button in
 * the title bar runs the checks in initTitle and hands off to saveWelfare, which adds the
 * description check and finishes with RESULT_OK on success.
 */
package com.zenvotia.dichegou.activity;

import android.app.Dialog;
import android.graphics.Color;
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
import com.zenvotia.dichegou.utils.DateUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddWelfareActivity extends YzsBaseActivity {
    @BindView(R.id.tv_welfare_name)
    TextView tvWelfareName;
    @BindView(R.id.et_welfare_name)
    EditText etWelfareName;
    @BindView(R.id.rl_welfare_name)
    RelativeLayout rlWelfareName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_explain)
    EditText etExplain;
    private TimePickerView pvTime;
    /**
     * True when the start date view opened the picker and false for the end date view; it is read
     * only when the user confirms a date.
     */
    private boolean isStart;
    /**
     * Written only when a start date is picked while the end date is still unset; the save path
     * reads the view text instead.
     */
    private String startTime;
    private String endTime;
    private String TAG;

    @Override
    protected void initTitle(TextView tv_title, TextView tv_right, ImageView iv_right) {
        tv_title.setText("添加福利");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so only one toast shows.
                // The name is trimmed before it is measured: 10 characters fails the lower bound,
                // 30 fails the upper bound, and 20 passes on to the date checks.
                if (StringUtils.isTrimEmpty(etWelfareName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写福利名称");
                } else if (etWelfareName.getText().toString().trim().length() < 15) {
                    ToastUtils.showShort("福利名称须在15-25个字之间");
                } else if (etWelfareName.getText().toString().trim().length() > 25) {
                    ToastUtils.showShort("福利名称须在15-25个字之间");
                } else if ("选择结束时间".equals(tvEndTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择结束时间");
                } else if ("选择开始时间".equals(tvStartTime.getText().toString().trim())) {
                    ToastUtils.showShort("请选择开始时间");
                } else {
                    saveWelfare(etWelfareName.getText().toString().trim(), tvStartTime.getText().toString().trim(), tvEndTime.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_welfare;

    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        // Binding fills the @BindView fields and wires the date click handlers, which the save
        // listener and the picker callback read later.
        ButterKnife.bind(this);
        initTimePicker();
    }


    /**
     * Shows the shared picker and records which date view asked, so onTimeSelect knows where to
     * write the chosen date.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                if (pvTime != null) {
                    pvTime.show(view);
                    isStart = true;
                }
                break;
            case R.id.tv_end_time:
                if (pvTime != null) {
                    pvTime.show(view);
                    isStart = false;
                }
                break;
        }
    }

    private void initTimePicker() {
        // The setType flags show only the year, month and day wheels. isDialog makes the picker a
        // Dialog, so the code below can restyle it.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new start date is checked against an end date that is already chosen. If
                // isDateOneBigger says the start is later, it is refused with a toast and the view
                // keeps its old text.
                if (isStart) {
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
                    // The end branch flips the test: a new end date is accepted only when
                    // isDateOneBigger reports it later than the chosen start date, and otherwise a
                    // toast shows. With no start date yet, any end date is taken.
                    if (!"选择开始时间".equals(tvStartTime.getText().toString().trim())) {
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
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) // 是否显示为对话框样式
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#999999"))
                .build();

        // The container is stretched to full width at the bottom with no side margins, and the
        // window is anchored to the bottom with a slide animation, so the picker rises from the
        // bottom edge. The null checks skip this restyling when there is no dialog or window.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }
    }

    /**
     * Formats the date as year, month and day joined by hyphens. This same string is shown,
     * compared by DateUtil.isDateOneBigger and posted, so changing the pattern affects all three.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The description is required only here, after the title bar checks. A blank description stops
     * the request with its own toast, and nothing is sent.
     */
    private void saveWelfare(String title, String start_time, String end_time) {
        HttpParams params = new HttpParams();
        params.put("title", title);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        if (!StringUtils.isTrimEmpty(etExplain.getText().toString().trim())) {
            params.put("content", etExplain.getText().toString().trim());
            // Posts the params after passing them through NetUtil.getTokenParams. The proxy
            // expects an ApiResBean around a String and hands the String to onSuccess. The empty
            // anonymous body makes a subclass, which keeps the generic type arguments readable at
            // runtime.
            EasyHttp.post("welfareOperate/add")
                    .params(NetUtil.getTokenParams(params))
                    .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                            ToastUtils.showShort(e.getMessage());
                        }

                        @Override
                        public void onSuccess(String response) {
                            // The response goes through LoginOutUtils.getCode first. The activity
                            // then reports RESULT_OK to whatever started it for a result, and
                            // closes.
                            LoginOutUtils.getCode(response);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }) {
                    });
        } else {
            ToastUtils.showShort("请填写福利规则");
        }
    }
}
