/*
 * Bottom sheet of follow-up status choices. A tap on one of nine options stores a numeric status,
 * the option's text and, for four of the options, a time value in public fields, and then
 * dismisses; cancel dismisses without changing them. ButterKnife binds the views right after the
 * content view is set, and init then registers this dialog as the single click listener for every
 * option and the cancel button.
 */
package com.zenvotia.dichegou.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvotia.dichegou.R;

/**
 * 跟进状态
 */
public class GenJinStatusDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_h)
    TextView tvH;


    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.tv_dingdan)
    TextView tvDingdan;
    @BindView(R.id.tv_chengjiao)
    TextView tvChengjiao;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    /**
     * status stays 0 until a choice is made, and nothing resets these fields between shows, so a
     * reused dialog keeps the last choice.
     */
    public int status = 0;
    public String content = "";
    /**
     * Only the first four options write time (3, 7, 15, 30); options 5 to 9 leave the earlier
     * value in place.
     */
    public long time = 0;
    private Context context;

    public GenJinStatusDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_delete_photo);
        // Binding must follow setContentView because the lookup searches the window's decor view,
        // and init must follow binding because it uses the bound views.
        ButterKnife.bind(this);
        this.context = context;
        setLoaction(Gravity.BOTTOM);
        init();
    }

    /**
     * These fields are declared after the constructor but are bound in the same ButterKnife pass,
     * so they are set before init runs.
     */
    @BindView(R.id.tv_zhanbai)
    TextView tvZhanbai;
    @BindView(R.id.tv_xiumian)
    TextView tvXiumian;
    @BindView(R.id.tv_shouhou)
    TextView tvShouhou;
    @BindView(R.id.ll_out)
    LinearLayout llOut;

    //初始化控件
    private void init() {
        btnCancle.setOnClickListener(this);
        tvA.setOnClickListener(this);
        tvB.setOnClickListener(this);
        tvC.setOnClickListener(this);
        tvH.setOnClickListener(this);
        tvDingdan.setOnClickListener(this);
        tvChengjiao.setOnClickListener(this);
        tvZhanbai.setOnClickListener(this);
        tvXiumian.setOnClickListener(this);
        tvShouhou.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each option id maps to a fixed status from 1 to 9. For example, tapping tv_b sets status
        // 3, time 15 and content to that view's text, then dismisses. Any other id changes
        // nothing.
        switch (view.getId()) {
            case R.id.tv_h:
                status = 1;
                time = 3;
                content = tvH.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_a:
                status = 2;
                time = 7;
                content = tvA.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_b:
                status = 3;
                time = 15;
                content = tvB.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_c:
                status = 4;
                time = 30;
                content = tvC.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_dingdan:
                status = 5;
                content = tvDingdan.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_chengjiao:
                status = 6;
                content = tvChengjiao.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_zhanbai:
                status = 7;
                content = tvZhanbai.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_xiumian:
                status = 8;
                content = tvXiumian.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_shouhou:
                status = 9;
                content = tvShouhou.getText().toString();
                this.dismiss();
                break;
            // Cancel only dismisses, leaving status, content and time as they were.
            case R.id.btn_cancle:
                this.dismiss();
                break;
        }

    }
}
