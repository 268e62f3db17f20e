/*
 * Drives a two-level expandable list of series and their models. Level-0 rows (SalesSeriesBean)
 * show a style name with an arrow and toggle open or closed when tapped; level-1 rows
 * (SalesModelBean) show a model name. Tapping a model returns its id, name and guide price to the
 * hosting SalesListActivity as an OK result and finishes that activity, so this adapter works only
 * when its context is that activity.
 */
package com.zenvotia.dichegou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.SalesListActivity;
import com.zenvotia.dichegou.bean.SalesModelBean;
import com.zenvotia.dichegou.bean.SalesSeriesBean;
import com.zenvotia.dichegou.utils.LogUtil;

import java.util.List;

public class SalesModelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>{
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public SalesModelAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's type must be one of these two values. A type-0 item must be a
        // SalesSeriesBean and a type-1 item a SalesModelBean, since convert casts by view type.
        addItemType(TYPE_LEVEL_0, R.layout.item_car_series);
        addItemType(TYPE_LEVEL_1, R.layout.item_car_model);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final SalesSeriesBean lv0 = (SalesSeriesBean) item;
                helper.setText(R.id.tv_car_series, lv0.getStyle_name())
                        .setImageResource(R.id.iv_arrow, lv0.isExpanded() ? R.drawable.ic_arrow_black_below : R.drawable.ic_arrow_black_right);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read on click, not captured at bind time, because
                        // expanding or collapsing an earlier group shifts the rows below it.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final SalesModelBean  salesModelBean = (SalesModelBean) item;
                helper.setText(R.id.tv_car_model, salesModelBean.getModel_name());
                LogUtil.i("选择车型列表_获取到的厂商指导价:"+salesModelBean.getGuide_price());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("id",salesModelBean.getMid());
                        intent.putExtra("model_name",salesModelBean.getModel_name());
                        intent.putExtra("guide_price",salesModelBean.getGuide_price());
                        // An activity position of -1 means no position extra is sent; any other
                        // value is passed back unchanged.
                        if (((SalesListActivity)mContext).position != -1) {
                            intent.putExtra("position",((SalesListActivity)mContext).position);
                        }
                        ((SalesListActivity)mContext).setResult(Activity.RESULT_OK,intent);
                        ((SalesListActivity)mContext).finish();
                    }
                });
                break;
        }
    }
}
