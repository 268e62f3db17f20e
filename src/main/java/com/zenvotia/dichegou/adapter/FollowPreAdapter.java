/*
 * Renders client follow-up entries as key/value rows. A row flagged as header also shows a heading
 * that carries the follow-up date, so the flat list reads as groups with one heading per flagged
 * row.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientPreFollowBean;
import com.zenvotia.dichegou.utils.LogUtil;

import java.util.List;

public class FollowPreAdapter extends BaseQuickAdapter<ClientPreFollowBean,BaseViewHolder> {
    public FollowPreAdapter(@Nullable List<ClientPreFollowBean> data) {
        super(R.layout.rv_follow_pre,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientPreFollowBean item) {
        // 设置是否是组长
        if(item.isIs_header()){
            LogUtil.i("是组长");
            // Both branches must set ll_header, because rows are recycled: a row that showed
            // "跟进(date)" and is rebound to a non-header item would otherwise keep the heading.
            helper.setGone(R.id.ll_header,true)
                .setText(R.id.tv_time,"跟进("+item.getDate()+")");
        }else{
            LogUtil.i("不是组长");
            helper.setGone(R.id.ll_header,false);
        }
        // 设置相关数据
        helper.setText(R.id.tv_key,item.getKey())
                .setText(R.id.tv_val,item.getVal());
    }
}
