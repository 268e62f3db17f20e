/*
 * Binds after-sale business rows of a client follow-up form. Type and source are always written.
 * Expected date, intended model and remark each show a prompt in hitBlack when empty, or the
 * stored value in a stronger colour when set. The row only renders data and registers tap targets.
 * The host reacts to those taps through the adapter's child-click listener and decides what to
 * edit or save.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientAfterBusinessBean;
import com.yzs.yzsbaseactivitylib.util.StringUtils;

import java.util.List;

public class BusinessAfterAdapter extends BaseQuickAdapter<ClientAfterBusinessBean,BaseViewHolder> {
    
    public BusinessAfterAdapter(@Nullable List<ClientAfterBusinessBean> data) {
        super(R.layout.rv_business_after, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientAfterBusinessBean item) {
        helper.setText(R.id.tv_type,item.getStringType())
                .setText(R.id.tv_source,item.getStringSource());
        // A null or empty expect date counts as not chosen and shows the prompt. Any other text is
        // shown as it is, in mainBlue.
        if(StringUtils.isEmpty(item.getExpect_date())){
            helper.setText(R.id.tv_expect_date,"请选择")
                    .setTextColor(R.id.tv_expect_date,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_expect_date,item.getExpect_date())
                    .setTextColor(R.id.tv_expect_date,mContext.getResources().getColor(R.color.mainBlue));
        }

        if(StringUtils.isEmpty(item.getModel_name())){
            helper.setText(R.id.tv_intention,"请选择")
                    .setTextColor(R.id.tv_intention,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_intention,item.getModel_name())
                    .setTextColor(R.id.tv_intention,mContext.getResources().getColor(R.color.mainBlue));
        }

        // This check uses a different StringUtils class from the two above. A filled remark is
        // shown in mainBlack, not mainBlue.
        if(com.blankj.utilcode.util.StringUtils.isEmpty(item.getRemark())){
            helper.setText(R.id.tv_remark,"输入客户跟进备注, 最多200字")
                    .setTextColor(R.id.tv_remark,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_remark,item.getRemark())
                    .setTextColor(R.id.tv_remark,mContext.getResources().getColor(R.color.mainBlack));
        }

        // Registering these ids sends taps on them to the adapter's child-click listener together
        // with the row position. Views not listed here get no such callback.
        helper.addOnClickListener(R.id.rl_source)
                .addOnClickListener(R.id.rl_type)
                .addOnClickListener(R.id.rl_expect_date)
                .addOnClickListener(R.id.rl_intention)
                .addOnClickListener(R.id.tv_remark)
                .addOnClickListener(R.id.tv_save)
                .addOnClickListener(R.id.tv_add);
    }
}
