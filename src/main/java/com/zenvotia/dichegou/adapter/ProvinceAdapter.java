/*
 * Binds each province to an item_region row, showing only its name.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean,BaseViewHolder>{
    public ProvinceAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_region,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        // Set on every bind so a recycled row never keeps the previous province's name.
        helper.setText(R.id.tv_name,item.getName());
    }
}
