/*
 * Lists services with title, description, a price prefixed by "价格:" and a picture loaded through
 * Glide. Each row also has a checkbox that is visible only in edit mode, whose image mirrors the
 * item's checked flag. The checkbox is registered as a child click target.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.MyServeBean;
import com.zenvotia.dichegou.utils.LogUtil;

import java.util.List;

public class MyServeAdapter extends BaseQuickAdapter<MyServeBean,BaseViewHolder> {
    public MyServeAdapter(@Nullable List<MyServeBean> data) {
        super(R.layout.item_my_serve,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyServeBean item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getDesc())
                .setText(R.id.tv_price,"价格:"+item.getPrice());
        // 图片
        RequestOptions options = new RequestOptions()
                .centerInside()
                .error(R.drawable.ic_default);

        // Logs the picture address of each bound row.
        LogUtil.i("MyServeAdapter_获取到的服务图片:"+item.getPic());



        // Loaded with the adapter's context, scaled with centerInside, with ic_default shown if
        // the request fails.
        Glide.with(mContext)
                .load(item.getPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_pic));
        // 判断是否有编辑
        if(item.isIs_edit()){
            // Visibility follows is_edit alone. The checked image below is set whether or not the
            // checkbox is visible.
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
