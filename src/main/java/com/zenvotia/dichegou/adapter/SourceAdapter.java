/*
 * Lists resource-source nicknames in rv_source and styles two separator views by row. The first
 * row shows both separators with tv_line white, the last row shows only tv_line in lineColor, and
 * middle rows show only tv_line_gray. The adapter keeps its own reference to the list it was given
 * so it can tell which row is last.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.MyRadarDetailBean;

import java.util.List;

public class SourceAdapter extends BaseQuickAdapter<MyRadarDetailBean.DataBean.ResourceListBean,BaseViewHolder>{
    private List<MyRadarDetailBean.DataBean.ResourceListBean> data;
    public SourceAdapter(@Nullable List<MyRadarDetailBean.DataBean.ResourceListBean> data) {
        super(R.layout.rv_source, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRadarDetailBean.DataBean.ResourceListBean item) {
        // setVisible(id, false) makes a view invisible while it still takes space. A one-item list
        // takes only the first branch.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.tv_line,true);
            helper.setVisible(R.id.tv_line_gray,true);
            helper.setBackgroundColor(R.id.tv_line,mContext.getResources().getColor(R.color.white));
        } else if (helper.getLayoutPosition() == data.size() -1){
            helper.setVisible(R.id.tv_line,true);
            helper.setVisible(R.id.tv_line_gray,false);
            helper.setBackgroundColor(R.id.tv_line,mContext.getResources().getColor(R.color.lineColor));
        } else {
            helper.setVisible(R.id.tv_line,false);
            helper.setVisible(R.id.tv_line_gray,true);
        }
        helper.setText(R.id.tv_source,item.getNickname());
    }
}
