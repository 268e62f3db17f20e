/*
 * Shows each RegionBean's name in item_region and lets callers find the first row whose title
 * equals a given tag.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.RegionBean;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<RegionBean,BaseViewHolder>{

    public RegionAdapter(@Nullable List<RegionBean> data) {
        super(R.layout.item_region, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }


    /**
     * 返回第一个标题等于 tag 的条目位置，找不到时返回 -1
     */
    public int getPosByTag(String tag) {
        if (mData == null || mData.isEmpty()) {
            return -1;
        }

        if (TextUtils.isEmpty(tag)) {
            return -1;
        }

        // Linear scan over the adapter's own data that compares getTitle, not the displayed name;
        // a null title never matches. Example: titles [null, "A", "B", "B"] with tag "B" return 2.
        for (int i = 0; i < mData.size(); i++) {
            String tagTemp = mData.get(i).getTitle();
            if (tag.equals(tagTemp)) {
                return i;
            }
        }

        return -1;
    }
}
