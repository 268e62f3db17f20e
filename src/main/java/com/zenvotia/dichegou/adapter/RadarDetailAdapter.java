/*
 * Binds each radar detail entry into rv_radar_detail: content text, a time line and a round avatar
 * loaded with Glide. The avatar URL comes from the static BehaviorBean.head, so every row loads
 * the same image. The tv_line view shows only on the first layout position.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.BehaviorBean;
import com.zenvotia.dichegou.bean.MyRadarDetailBean;
import com.zenvotia.dichegou.view.CircleImageView;

import java.util.List;

public class RadarDetailAdapter extends BaseQuickAdapter<MyRadarDetailBean.DataBean.ListBean,BaseViewHolder>{
    public RadarDetailAdapter(@Nullable List<MyRadarDetailBean.DataBean.ListBean> data) {
        super(R.layout.rv_radar_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRadarDetailBean.DataBean.ListBean item) {
        // In this library, setGone(id, true) makes the view visible and false makes it gone, so
        // tv_line appears on row 0 only. Both branches set it because views are recycled.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.tv_line,true);
        } else {
            helper.setGone(R.id.tv_line,false);
        }
        // The time line is the start-time label, then start_time, a space, then read_time.
        helper.setText(R.id.tv_content_rv,item.getContent())
                .setText(R.id.tv_time_rv,"开始时间"+item.getStart_time()+" "+item.getRead_time());
        CircleImageView view = helper.getView(R.id.civ_head_rv);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .centerCrop()
                .error(R.mipmap.ic_launcher_round);
        Glide.with(DcgApp.getAppContext())
                .load(BehaviorBean.head)
                .apply(options)
                .into(view);
    }
}
