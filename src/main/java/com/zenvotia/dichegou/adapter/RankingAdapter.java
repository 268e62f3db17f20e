/*
 * Renders the ranking list into rv_ranking, one row per RankingBean: a rank marker, the nickname,
 * a line with clicks and read time, and a circular avatar from item.getPhoto(). Glide loads the
 * avatar with ic_default as both placeholder and error image. The rank marker depends on the row's
 * adapter position, so it follows list order, not any field of the bean.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.RankingBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.view.CircleImageView;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean,BaseViewHolder>{

    public RankingAdapter(@Nullable List data) {
        super(R.layout.rv_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean item) {
        // The top three positions swap the numeric tv_num for a medal drawable in iv_num. Here
        // setGone(id, true) means visible, and every branch sets both views so a recycled row
        // never keeps the other style.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.iv_num,true)
                    .setImageResource(R.id.iv_num,R.drawable.ic_radar_one)
                    .setGone(R.id.tv_num,false);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.iv_num,true)
                    .setImageResource(R.id.iv_num,R.drawable.ic_radar_two)
                    .setGone(R.id.tv_num,false);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setGone(R.id.iv_num,true)
                    .setImageResource(R.id.iv_num,R.drawable.ic_radar_three)
                    .setGone(R.id.tv_num,false);
        } else {
            // From the fourth row on, tv_num shows the rank, position + 1, e.g. position 3 shows
            // "4".
            helper.setGone(R.id.tv_num,true)
                    .setText(R.id.tv_num,""+(helper.getAdapterPosition()+1))
                    .setGone(R.id.iv_num,false);
        }

        Log.d(TAG, "convert: "+helper.getAdapterPosition()+":"+helper.getLayoutPosition());

        // The info line joins the click count and read time with fixed labels, e.g. clickNum 5 and
        // readTime "3" give "点击5次 阅读时长3".
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_info,"点击"+item.getClickNum()+"次 "+"阅读时长"+item.getReadTime());
        CircleImageView view = helper.getView(R.id.cv_head);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default)
                .centerCrop()
                .error(R.drawable.ic_default);
        LogUtil.i("雷达列表获取到的头像:"+item.getPhoto());
        Glide.with(DcgApp.getAppContext())
                .load(item.getPhoto())
                .apply(options)
                .into(view);

    }
}
