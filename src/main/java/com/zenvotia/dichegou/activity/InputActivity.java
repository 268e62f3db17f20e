/*
 * Shows one text field under a title bar whose 确定 button hands the entry back to the caller.
 * initView binds etInput with ButterKnife, and the button listener set up in initTitle reads that
 * field, so the binding must exist before any tap. A caller starts this screen for a result and
 * reads the string extra "data" when the result is RESULT_OK.
 */
package com.zenvotia.dichegou.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.R;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

/**
 * Single-field input (RegisterActivity's name and phone). Returns the trimmed text as "data" with
 * RESULT_OK.
 */
public class InputActivity extends YzsBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_input;
    }

    @Override
    protected void initTitle(TextView tv_title, TextView tv_menu, ImageView imageView) {
        tv_title.setText("请填写");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("确定");
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input of only spaces count as empty. "   " shows the 请填写内容 toast
                // and keeps the screen open, while " abc " returns "abc".
                String text = etInput.getText().toString().trim();
                if (StringUtils.isEmpty(text)) {
                    ToastUtils.showShort("请填写内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
