/*
 * Lists welfare offers with title, a validity period and a picture, plus a checkbox that is
 * visible only in edit mode and whose image mirrors the item's checked flag. The checkbox is
 * registered as a child click target.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.MyWelfareBean;

import java.util.List;

public class MyWelfareAdapter extends BaseQuickAdapter<MyWelfareBean,BaseViewHolder> {
    public MyWelfareAdapter(@Nullable List<MyWelfareBean> data) {
        super(R.layout.item_my_welfare,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWelfareBean item) {
        // The period is built as "时间:" plus start, a hyphen and end. For example, start A and end
        // B give "时间:A-B"; empty values still leave the separator.
        helper.setText(R.id.tv_content,item.getTitle())
              .setText(R.id.tv_time,"时间:"+item.getStart_time()+"-"+item.getEnd_time());

        // 设置图片
        RequestOptions options = new RequestOptions()
                .centerInside()
                .error(R.drawable.ic_default);

        // Scaled with centerInside, with ic_default shown if the picture fails to load.
        Glide.with(mContext)
                .load(item.getPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_pic));

        // 判断是否有编辑
        if(item.isIs_edit()){
            // Visibility follows is_edit alone, while the checked image is applied on every bind.
            helper.setGone(R.id.iv_checked,true);
        }else{
            helper.setGone(R.id.iv_checked,false);
        }

        // 判断是否选中
        if(item.isIs_checked()){
            helper.setImageResource(R.id.iv_checked,R.drawable.ic_checked);
        }else{
            helper.setImageResource(R.id.iv_checked,R.drawable.ic_un_checked);
        }

        // 设置按钮监听
        helper.addOnClickListener(R.id.iv_checked);

    }
}
