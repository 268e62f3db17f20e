/*
 * Binds pre-sale business rows of a client follow-up form. Five choice fields are stored as ints,
 * where 0 means nothing has been chosen. Such a field shows a prompt in hitBlack, and a non-zero
 * value shows its text form in mainBlue. The remark is a string handled the same way. Eight views
 * are registered as tap targets for the host.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientPreBusinessBean;

import java.util.List;

public class BusinessPreAdapter extends BaseQuickAdapter<ClientPreBusinessBean,BaseViewHolder> {

    public BusinessPreAdapter(@Nullable List<ClientPreBusinessBean> data) {
        super(R.layout.rv_business_pre, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientPreBusinessBean item) {
        // Example: a type of 0 shows the prompt, and any non-zero type shows getStringType(). So
        // the text lookup runs only for a set value.
        if(item.getType()==0){
            helper.setText(R.id.tv_client_type,"请选择")
                    .setTextColor(R.id.tv_client_type,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_client_type,item.getStringType())
                    .setTextColor(R.id.tv_client_type,mContext.getResources().getColor(R.color.mainBlue));
        }

        if(item.getBuy_nature()==0){
            helper.setText(R.id.tv_nature,"请选择")
                    .setTextColor(R.id.tv_nature,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_nature,item.getStringBuyNature())
                    .setTextColor(R.id.tv_nature,mContext.getResources().getColor(R.color.mainBlue));
        }

        if(item.getBuy_badget()==0){
            helper.setText(R.id.tv_budget,"请选择")
                    .setTextColor(R.id.tv_budget,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_budget,item.getStringBuyBadget())
                    .setTextColor(R.id.tv_budget,mContext.getResources().getColor(R.color.mainBlue));
        }

        // The intended model counts as set when sm_id is non-zero, but the text shown comes from
        // model_name. A non-zero id with an empty name shows blank text in mainBlue.
        if(item.getSm_id()==0){
            helper.setText(R.id.tv_intention,"请选择")
                    .setTextColor(R.id.tv_intention,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_intention,item.getModel_name())
                    .setTextColor(R.id.tv_intention,mContext.getResources().getColor(R.color.mainBlue));
        }

        if(item.getPay_type()==0){
            helper.setText(R.id.tv_payment,"请选择")
                    .setTextColor(R.id.tv_payment,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_payment,item.getStringPayType())
                    .setTextColor(R.id.tv_payment,mContext.getResources().getColor(R.color.mainBlue));
        }

        // An empty remark shows the 200-character prompt. A filled remark is shown in mainBlack.
        if(StringUtils.isEmpty(item.getRemark())){
            helper.setText(R.id.tv_remark,"输入客户跟进备注, 最多200字")
                    .setTextColor(R.id.tv_remark,mContext.getResources().getColor(R.color.hitBlack));
        }else{
            helper.setText(R.id.tv_remark,item.getRemark())
                    .setTextColor(R.id.tv_remark,mContext.getResources().getColor(R.color.mainBlack));
        }

        // Taps on these eight ids reach the adapter's child-click listener with the row position.
        // The host chooses which picker or save step follows.
        helper.addOnClickListener(R.id.rl_client_type)
        .addOnClickListener(R.id.rl_nature)
        .addOnClickListener(R.id.rl_budget)
        .addOnClickListener(R.id.rl_intention)
        .addOnClickListener(R.id.rl_payment)
        .addOnClickListener(R.id.tv_remark)
        .addOnClickListener(R.id.tv_save)
        .addOnClickListener(R.id.tv_add);
    }
}
