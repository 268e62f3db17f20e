/*
 * Screen for adding a reminder tied to the id passed in the launch extras. A bottom-anchored time
 * picker fills in an hour, and tapping save checks the time and content, posts them to
 * staffMine/cus/addRemind, and closes the screen on success. initView binds the views before
 * building the picker. The picker callback writes the chosen hour into time, which the save path
 * then reads.
 */
package com.zenvotia.dichegou.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.Date;

public class AddRemindActivity extends YzsBaseActivity {


    private String TAG = this.getClass().getSimpleName();


    @BindView(R.id.tv_remind_time)
    TextView tvRemindTime;
    /**
     * Chosen hour in "yyyy-MM-dd HH" form. It stays null until the picker reports a choice, and
     * the save check rejects that null.
     */
    private String time;
    /**
     * Read from extra "id"; it stays 0 if there are no extras or the key is absent, because getInt
     * defaults to 0.
     */
    private int id;


    @Override
    protected void initTitle(TextView tvTitle, TextView tvRight, ImageView ivRight) {
        tvTitle.setText("提醒");

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras != null) {
            id = extras.getInt("id");
        }
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_remind;
    }

    @Override
    public void initView() {
        // Binding fills tvRemindTime and etRemindContent, which the picker callback and the save
        // branch use later.
        ButterKnife.bind(this);
        initTimePicker();
    }


    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Both clickable ids share this handler: the time row opens the picker, and save validates the
     * input before sending.
     */
    @OnClick({R.id.rl_remind_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_remind_time:
                // pvTime is null until initTimePicker has run, so a click before initView does
                // nothing.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.tv_save:
                // If no time has been picked yet, it shows a toast and returns without making a
                // request.
                if (StringUtils.isEmpty(time)) {
                    ToastUtils.showShort("请选择时间");
                    return;
                }
                // The content is trimmed, so whitespace-only text counts as empty and is rejected
                // just below.
                String text = etRemindContent.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.showShort("请填写提醒内容");
                    return;
                }
                addRemind(id, time, text);

                break;
        }
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year through hour is kept. The label appends ":00:00" so it shows a full
                // time, while the request sends the hour-only string.
                time = DateUtil.getStringByFormat(date, "yyyy-MM-dd HH");
                tvRemindTime.setText(time + ":00:00");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setType(new boolean[]{true, true, true, true, false, false})
                .isDialog(true)
                .setDividerColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#999999"))
                .build();
        // The dialog exists because isDialog(true) was set. Its container is stretched to full
        // width and anchored to the bottom, so the picker slides up like a sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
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

    private void addRemind(int id, String time, String text) {
        HttpParams params = new HttpParams();
        // Sent as a string, which is "0" when no id arrived in the extras.
        params.put("cus_id", id + "");
        params.put("time", time);
        params.put("content", text);

        LogUtil.i("提醒接口的参数:" + params.toString());

        // The empty braces at the end create an anonymous subclass of CallBackProxy, whose generic
        // superclass records ApiResBean<String> and String.
        EasyHttp.post("staffMine/cus/addRemind")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        // On error it logs the message and code and shows the message; the screen
                        // stays open so the user can retry.
                        Log.d(TAG, "onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());

                    }

                    @Override
                    public void onSuccess(String response) {
                        // On success LoginOutUtils.getCode sees the response first, then the toast
                        // shows and finish closes the screen.
                        LoginOutUtils.getCode(response);
                        ToastUtils.showShort("添加成功");
                        finish();
                    }
                }) {
                });
    }


    /**
     * Built in initTimePicker and null before that runs, which is why the click handler checks it.
     */
    private TimePickerView pvTime;
    @BindView(R.id.et_remind_content)
    EditText etRemindContent;
}
