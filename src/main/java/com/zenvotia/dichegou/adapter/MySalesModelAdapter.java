/*
 * Shows car models grouped by style. A row flagged as header also shows a heading with the style
 * name. Each row shows the model name, the guide price in 万元 and a picture, plus a checkbox that
 * is visible only in edit mode and whose image follows the item's checked flag. Child clicks are
 * registered for both the header checkbox and the row checkbox.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.MySalesModelBean;

import java.util.List;

public class MySalesModelAdapter extends BaseQuickAdapter<MySalesModelBean,BaseViewHolder> {
    public MySalesModelAdapter(@Nullable List<MySalesModelBean> data) {
        super(R.layout.item_my_sales_model,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySalesModelBean item) {
        // The guide price is concatenated with the unit, so a price of 12.5 shows as "12.5万元".
        helper.setText(R.id.tv_model,item.getModel_name())   // 车型
              .setText(R.id.tv_price,item.getGuide_price()+"万元"); // 指导价格
        // 设置图片
        RequestOptions options = new RequestOptions()
                .centerInside()
                .error(R.drawable.ic_default);
        Glide.with(DcgApp.getAppContext())
                .load(mContext)
                .apply(options)
                .load(item.getModel_pic())
                .into((ImageView) helper.getView(R.id.iv_pic));

        // 组类型
        if(item.isIs_header()){
            // The header is shown or hidden on every bind because rows are recycled; the style
            // name is filled only for header rows.
            helper.setGone(R.id.ll_header,true)
                    .setText(R.id.tv_header,item.getStyle_name());
        }else{
            helper.setGone(R.id.ll_header,false);
        }

        // 判断是否有编辑
        if(item.isIs_edit()){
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
        helper.addOnClickListener(R.id.iv_checked_header)
                .addOnClickListener(R.id.iv_checked);
    }
}
