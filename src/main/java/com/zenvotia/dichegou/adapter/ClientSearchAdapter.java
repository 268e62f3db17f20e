/*
 * Binds client search results into the same row layout as the client list, without letter headers.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientBean;

import java.util.List;

public class ClientSearchAdapter extends BaseQuickAdapter<ClientBean,BaseViewHolder> {

    /**
     * Takes a raw List, so its entries must be ClientBean or the cast into convert fails.
     */
    public ClientSearchAdapter(@Nullable List data) {
        super(R.layout.rv_client, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientBean item) {
        // The letter header is always removed. The name field here shows getWechat(), not the
        // nickname shown by the main client list.
        helper.setText(R.id.tv_client_name, item.getName())
                .setText(R.id.tv_car_model, item.getModel_name())
                .setText(R.id.tv_status, item.getBussStatusStr())
                .setText(R.id.tv_time, item.getTime())
                .setGone(R.id.tv_letter, false)
                .setText(R.id.tv_wechat_name, item.getWechat());
    }
}
