/*
 * YzsBaseActivity subclass whose hooks do nothing: it sets no title, does no view setup and
 * returns layout id 0.
 */
package com.zenvotia.dichegou.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

public class RemindActivity extends YzsBaseActivity {
    @Override
    protected void initTitle(TextView titleView, TextView leftView, ImageView rightView) {

    }

    @Override
    public int getContentViewResId() {
        return 0;
    }

    @Override
    public void initView() {

    }
}
