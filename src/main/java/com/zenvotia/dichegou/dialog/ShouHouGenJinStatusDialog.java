/*
 * A dialog anchored to the bottom of the screen shows three text options and a cancel button.
 * Tapping an option stores a code in status (1, 2 or 3) and that option's text in content, then
 * closes the dialog. Callers read status and content after the dialog closes. Cancel, or any other
 * dismissal, leaves status at -1 and content empty.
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

public class ShouHouGenJinStatusDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_zhongcheng)
    TextView tvZhongcheng;
    @BindView(R.id.tv_putong)
    TextView tvPutong;
    @BindView(R.id.tv_liushi)
    TextView tvLiushi;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    /**
     * -1 means no option was chosen. Neither field is reset between showings, so a reused instance
     * still holds its last choice after a cancel.
     */
    public int status = -1;
    public String content = "";
    private Context context;
    @BindView(R.id.ll_out)
    LinearLayout llOut;

    public ShouHouGenJinStatusDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_shouhou_status);
        // Binding has to come after setContentView so that the views exist when they are looked
        // up.
        ButterKnife.bind(this);
        this.context = context;
        setLoaction(Gravity.BOTTOM);
        init();
    }

    private void init() {
        btnCancle.setOnClickListener(this);
        tvZhongcheng.setOnClickListener(this);
        tvLiushi.setOnClickListener(this);
        tvPutong.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
            case R.id.tv_zhongcheng:
                status = 1;
                content = tvZhongcheng.getText().toString();
                dismiss();
                break;
            case R.id.tv_putong:
                status = 2;
                content = tvPutong.getText().toString();
                dismiss();
                break;
            case R.id.tv_liushi:
                status = 3;
                content = tvLiushi.getText().toString();
                dismiss();
                break;
        }
    }
}
