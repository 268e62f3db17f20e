/*
 * Binds each dealer search result to an rv_dealer_search row that shows the dealer's short name
 * and full name, using the list passed to the constructor as the adapter's data.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.DealerSearchBean;

import java.util.List;

public class DealerSearchAdapter extends BaseQuickAdapter<DealerSearchBean,BaseViewHolder> {
    public DealerSearchAdapter(@Nullable List<DealerSearchBean> data) {
        super(R.layout.rv_dealer_search,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealerSearchBean item) {
        // Both texts are set on every bind, so a recycled row never keeps the previous dealer's
        // names.
        helper.setText(R.id.tv_short_name,item.getShort_name())
                .setText(R.id.tv_name,item.getName());
    }
}
