/*
 * Shows discounted car models with title, price, price drop and a picture, plus a checkbox that is
 * visible only in edit mode. The edit and checked state lives in each item's isEdit and isChecked
 * flags. The adapter only reflects those flags and registers a child click on the checkbox;
 * changing a flag and rebinding the row is what updates it.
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
import com.zenvotia.dichegou.bean.MyCheapModelBean;

import java.util.List;

public class MyCheapModelAdapter extends BaseQuickAdapter<MyCheapModelBean,BaseViewHolder> {
    public MyCheapModelAdapter(@Nullable List<MyCheapModelBean> data) {
        super(R.layout.item_my_cheap_model,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCheapModelBean item) {
        // 设置属性
        helper.setText(R.id.tv_model,item.getTitle())
                .setText(R.id.tv_price,item.getPrice())
                .setText(R.id.tv_price_down,"↓"+item.getPriceDown());
        // 设置图片
        RequestOptions options = new RequestOptions()
                .centerInside()
                .error(R.drawable.ic_default);
        // The picture comes from item.getPic(), scaled with centerInside and replaced by
        // ic_default if loading fails. The request is tied to the application context rather than
        // to the row's.
        Glide.with(DcgApp.getAppContext())
                .load(mContext)
                .apply(options)
                .load(item.getPic())
                .into((ImageView) helper.getView(R.id.iv_pic));

        // 判断是否有编辑
        if(item.isEdit()){
            // Visibility follows isEdit alone. The checkbox image below is still set from
            // isChecked while hidden, so both flags are applied on every bind.
            helper.setGone(R.id.iv_checked,true);
        }else{
            helper.setGone(R.id.iv_checked,false);
        }

        // 判断是否选中
        if(item.isChecked()){
            helper.setImageResource(R.id.iv_checked,R.drawable.ic_checked);
        }else{
            helper.setImageResource(R.id.iv_checked,R.drawable.ic_un_checked);
        }

        // 设置按钮监听
        helper.addOnClickListener(R.id.iv_checked);

    }
}
