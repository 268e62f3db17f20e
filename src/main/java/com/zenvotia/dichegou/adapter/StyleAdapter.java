/*
 * Shows one style name per row from StyleBean.getStyle_name in item_style; the adapter adds no
 * click handling or state of its own.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.StyleBean;

import java.util.List;

public class StyleAdapter extends BaseQuickAdapter<StyleBean,BaseViewHolder>{
    public StyleAdapter(@Nullable List<StyleBean> data) {
        super(R.layout.item_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StyleBean item) {
        helper.setText(R.id.tv_style,item.getStyle_name());
    }

}
