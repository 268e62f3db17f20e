/*
 * Bottom sheet of customer source channels. Tapping one of five options stores a source code from
 * 1 to 5 and the option's text in public fields, then dismisses; cancel only dismisses. The
 * content layout is set and the views are bound by ButterKnife, and then init registers this
 * dialog as the click listener for every option and the cancel button.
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
 * 来源渠道
 */

public class LaiYuanQuDaoDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_daodian)
    TextView tvDaodian;
    @BindView(R.id.tv_kehu)
    TextView tvKehu;
    @BindView(R.id.tv_xianchang)
    TextView tvXianchang;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.ll_out)
    LinearLayout llOut;
    /**
     * -1 means no channel has been chosen; nothing resets these fields, so after a cancel they
     * still hold any earlier choice.
     */
    public int source = -1;
    public String content = "";

    private Context context;

    public LaiYuanQuDaoDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_laiyuan_qudao);
        ButterKnife.bind(this);
        this.context = context;
        setLoaction(Gravity.BOTTOM);
        init();
    }

    /**
     * This field is bound in the same pass as the fields above despite its position, so init can
     * use it.
     */
    @BindView(R.id.tv_qita)
    TextView tvQita;

    //初始化控件
    private void init() {
        btnCancle.setOnClickListener(this);
        tvQita.setOnClickListener(this);
        tvDaodian.setOnClickListener(this);
        tvKehu.setOnClickListener(this);
        tvXianchang.setOnClickListener(this);
        tvWeixin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Option ids map to fixed codes: tv_qita gets 1, and tv_kehu, for example, sets source 3
        // and content to that view's text. Any other id changes nothing.
        switch (view.getId()) {
            case R.id.tv_qita:
                source = 1;
                content = tvQita.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_daodian:
                source = 2;
                content = tvDaodian.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_kehu:
                source = 3;
                content = tvKehu.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_xianchang:
                source = 4;
                content = tvXianchang.getText().toString();
                this.dismiss();
                break;
            case R.id.tv_weixin:
                source = 5;
                content = tvWeixin.getText().toString();
                this.dismiss();
                break;
            // Cancel dismisses without touching source or content.
            case R.id.btn_cancle:
                this.dismiss();
                break;
        }

    }
}
