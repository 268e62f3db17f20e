/*
 * Edits one line of text and hands it back as the activity result. The caller may pass "text" to
 * prefill the field, "position" to have it echoed back, and "is_empty" to allow an empty answer.
 * The text watcher keeps the text field in step with the input, trimmed, and the save action reads
 * that field.
 */
package com.zenvotia.dichegou.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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

public class EditInputActivity extends YzsBaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    /**
     * -1 means no position was passed, and then none is put in the result.
     */
    private int position;
    private String text;
    /**
     * When true, save accepts empty or missing text.
     */
    private boolean is_empty;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_edit_input;
    }

    @Override
    protected void initTitle(TextView tv_title, TextView tv_menu, ImageView imageView) {
        tv_title.setText("请填写");
        tv_menu.setVisibility(View.VISIBLE);
        tv_menu.setText("保存");
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with is_empty false and the input cleared to spaces, text becomes ""
                // after trimming, so the toast shows and the screen stays. A prefilled value that
                // is never edited is returned as passed, untrimmed.
                if (!is_empty&&StringUtils.isEmpty(text)) {
                    ToastUtils.showShort("请填写内容");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("text", text);
                    if (position!=-1){
                        intent.putExtra("position", position);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (getIntent()!=null){
            position=getIntent().getIntExtra("position",-1);
            text=getIntent().getStringExtra("text");
            if (!StringUtils.isEmpty(text)){
                etInput.setText(text);
            }
            is_empty=getIntent().getBooleanExtra("is_empty",false);
        }
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming here means text that is only spaces counts as empty at save time.
                text=s.toString().trim();
            }
        });
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
