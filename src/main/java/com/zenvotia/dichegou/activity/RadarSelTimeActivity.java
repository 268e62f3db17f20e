/*
 * Lets the user choose a date range and returns it to the caller. The range comes either from
 * start and end days picked in a bottom dialog date picker, or from one quick-range option checked
 * in rgSelTime. The two modes exclude each other: checking an option resets both text fields to
 * their placeholders, and picking a date clears the option group and checkTime. The placeholder
 * texts "起始时间" and "终止时间" are the empty markers every branch tests. The toolbar's right button
 * turns this state into startTime, endTime and checkTime extras, sets RESULT_OK and finishes.
 */
package com.zenvotia.dichegou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.zenvotia.dichegou.utils.DateUtil;
import com.zenvotia.dichegou.view.SelTimeRadioGroup;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RadarSelTimeActivity extends YzsBaseActivity {

    private String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.rl_time_start)
    RelativeLayout rlTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.rl_time_end)
    RelativeLayout rlTimeEnd;
    @BindView(R.id.rg_sel_time)
    SelTimeRadioGroup rgSelTime;

    /**
     * Built once in initTimePicker and shared by both rows; isStart records which row opened it,
     * so onTimeSelect knows which field to fill.
     */
    private TimePickerView pvTime;
    private boolean isStart;//判断是否选择起始时间
    private String startTime;
    private String endTime;
    /**
     * These three values are sent back as extras; checkTime holds either the quick-range label or,
     * for a custom range, the two days joined by "到".
     */
    private String checkTime;

    @Override
    protected void initTitle(TextView centerText, TextView rightText, ImageView rightImg) {
        centerText.setText("选择时间段");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
        // Confirm handler: if either field still shows its placeholder, the quick-range label
        // decides the range; otherwise the two picked days are used.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvTimeStart.getText().equals("起始时间") || tvTimeEnd.getText().equals("终止时间")) {
                    // The screen stays open and nothing is returned when there is neither a full
                    // custom range nor a quick option, e.g. after only a start day was picked,
                    // since picking set checkTime to null.
                    if (StringUtils.isEmpty(checkTime)) {
                        return;
                    }
                    //请选择了快捷时间 选择了就没有上面的显示时间了 显示的是快捷时间的内容
                    if ("今天".equals(checkTime)) {
                        // Every branch formats both ends as yyyy-MM-dd; for "今天" and "昨天" start
                        // and end are the same day.
                        startTime = DateUtil.getStringByFormat(DateUtil.getCurrentDate(), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getCurrentDate(), "yyyy-MM-dd");
                    } else if ("昨天".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getYesterdayDate(), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getYesterdayDate(), "yyyy-MM-dd");
                    } else if ("本周".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfWeek(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfWeek(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("上周".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfLastWeek(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfLastWeek(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("本月".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfMonth(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfMonth(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("上月".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfLastMonth(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfLastMonth(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("本季度".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfQuarter(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfQuarter(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("上一季度".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfLastQuarter(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfLastQuarter(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("本年度".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfYear(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfYear(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    } else if ("上一年度".equals(checkTime)) {
                        startTime = DateUtil.getStringByFormat(DateUtil.getFirstDayOfLastYear(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                        endTime = DateUtil.getStringByFormat(DateUtil.getLastDayOfLastYear(DateUtil.getCurrentDate()), "yyyy-MM-dd");
                    }
                } else {
                    // Both fields hold picked days here, so their text is sent as-is and checkTime
                    // is rebuilt from them, replacing any earlier label.
                    startTime = tvTimeStart.getText().toString().trim();
                    endTime = tvTimeEnd.getText().toString().trim();
                    checkTime = startTime + "到" + endTime;
                }
                Log.d(TAG, "onClick: " + startTime + "::::" + endTime);
                // setResult must come before finish() for the caller to receive these extras.
                Intent it = new Intent();
                it.putExtra("startTime", startTime);
                it.putExtra("endTime", endTime);
                it.putExtra("checkTime", checkTime);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_radar_sel_time;
    }


    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        // Binding has to run first, because the listener below and initTimePicker use the bound
        // views.
        ButterKnife.bind(this);

        rgSelTime.setOnCheckedChangeListener(new SelTimeRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SelTimeRadioGroup perRadioGroup, int checkedId, RadioButton itemChecked) {
                // If either field already holds a picked day, both are reset to placeholders, so a
                // quick option and a custom range never coexist.
                if (!"起始时间".equals(tvTimeStart.getText()) || !"终止时间".equals(tvTimeEnd.getText())) {
                    clearTimeSelect();
                }
                // The label is stored trimmed; the confirm handler matches it against the fixed
                // option texts.
                checkTime = itemChecked.getText().toString().trim();
            }
        });
        initTimePicker();
    }

    /**
     * Both rows open the same picker anchored to the clicked row, which onTimeSelect receives as
     * v; if pvTime is null the click does nothing and isStart is left unchanged.
     */
    @OnClick({R.id.rl_time_start, R.id.rl_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time_start:
                if (pvTime != null) {
                    pvTime.show(view);
                    isStart = true;
                }
                break;
            case R.id.rl_time_end:
                if (pvTime != null) {
                    pvTime.show(view);
                    isStart = false;
                }
                break;
        }
    }


    /**
     * Builds a year-month-day picker shown as a dialog, then pins its content to the bottom of the
     * screen at full width with a slide animation.
     */
    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date unchecks the quick-range options and drops their choice, the
                // mirror of the rule in onCheckedChanged.
                rgSelTime.clearRadioButton();
                checkTime = null;
                // 这里回调过来的v,就是show()方法里面所添加的 View 参数，如果show的时候没有添加参数，v则为null
                //如果start开启 先选择的起始时间 那就成功 如果之前是空 也成功
                if (isStart) {
                    // The start is compared with the end only once an end exists; when
                    // isDateOneBigger(picked, end) returns true a toast is shown and the start
                    // stays unchanged.
                    if (!"终止时间".equals(tvTimeEnd.getText().toString().trim())) {
                        if (DateUtil.isDateOneBigger(getTime(date), tvTimeEnd.getText().toString().trim())) {
                            ToastUtils.showShort("请选择正确的时间");
                        } else {
                            // #333333 marks a real value, as against the #999999 that
                            // clearTimeSelect uses for placeholders.
                            tvTimeStart.setTextColor(Color.parseColor("#333333"));
                            tvTimeStart.setText(getTime(date));
                        }
                    } else {
                        tvTimeStart.setTextColor(Color.parseColor("#333333"));
                        tvTimeStart.setText(getTime(date));
                    }
                    //设置了开始时间 再设置结束
                } else {
                    // The end is accepted unless isDateOneBigger reports the start later than it,
                    // so it may be the start's day; otherwise a toast is shown and the field is
                    // unchanged.
                    if (!"起始时间".equals(tvTimeStart.getText().toString().trim())) {
                        // The arguments are in the reverse order of the start branch, so both
                        // branches reject the same kind of pair.
                        if (!DateUtil.isDateOneBigger(tvTimeStart.getText().toString().trim(), getTime(date))) {
                            tvTimeEnd.setTextColor(Color.parseColor("#333333"));
                            tvTimeEnd.setText(getTime(date));
                        } else {
                            ToastUtils.showShort("请选择正确的时间");
                        }
                    } else {
                        tvTimeEnd.setTextColor(Color.parseColor("#333333"));
                        tvTimeEnd.setText(getTime(date));
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#999999"))
                .build();

        // The layout and window changes below apply only when the picker provides a dialog, hence
        // the null checks.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // MATCH_PARENT width, BOTTOM gravity and zero side margins make the panel span the
            // full screen width at its foot.
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * A new SimpleDateFormat with the default locale is made per call; its yyyy-MM-dd text is what
     * the fields show and what isDateOneBigger compares.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Restores both placeholders and the grey color; every other method treats these placeholders
     * as meaning no day was chosen.
     */
    private void clearTimeSelect() {
        tvTimeStart.setTextColor(Color.parseColor("#999999"));
        tvTimeEnd.setTextColor(Color.parseColor("#999999"));
        tvTimeStart.setText("起始时间");
        tvTimeEnd.setText("终止时间");
    }
}
