/*
 * Binds client rows grouped by first letter. Each row shows name, car model, deal status, time and
 * nickname, and shows the letter header only on the first row of its letter. Finding that first
 * row depends on data being the list the adapter displays, with equal letters next to each other.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.utils.LogUtil;

import java.util.List;

public class ClientAdapter extends BaseQuickAdapter<ClientBean, BaseViewHolder> {

    /**
     * The same list object passed to the base class. It is searched on every bind to find where a
     * letter group starts.
     */
    private List<ClientBean> data;

    public ClientAdapter(@Nullable List<ClientBean> data) {
        super(R.layout.rv_client, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientBean item) {
        LogUtil.i("=============================");
        LogUtil.i("姓名:" + item.getName());
        LogUtil.i("车型:" + item.getModel_name());
        LogUtil.i("交易状态:" + item.getBussStatusStr());
        LogUtil.i("时间:" + item.getTime());
        LogUtil.i("开头字母:" + item.getFirst_letter());
        LogUtil.i("微信名:" + item.getWechat());

        helper.setText(R.id.tv_client_name, item.getName())
                .setText(R.id.tv_car_model, item.getModel_name())
                .setText(R.id.tv_status, item.getBussStatusStr())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_letter, item.getFirst_letter())
                .setText(R.id.tv_wechat_name, item.getNickname());

        // Example: letters A, A, B give first positions 0, 0 and 2. Rows 0 and 2 show their
        // letter, and row 1 hides it.
        if (helper.getLayoutPosition() == getPositionForSection(item.getFirst_letter())) {
            helper.setGone(R.id.tv_letter, true);
        } else {
            helper.setGone(R.id.tv_letter, false);
        }

        // In this library setVisible(false) makes the block INVISIBLE, so it keeps its space in
        // the row.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setVisible(R.id.ll_wechat, false);
        } else {
            helper.setVisible(R.id.ll_wechat, true);
        }
    }

    /**
     * A linear, case-insensitive scan, so each bind costs up to data.size() comparisons. Returns
     * -1 for a null or empty list or for an absent letter. letter must not be null.
     */
    private int getPositionForSection(String letter) {
        if (data == null || data.size() == 0)
            return -1;

        for (int i = 0; i < data.size(); i++) {
            if (letter.equalsIgnoreCase(data.get(i).getFirst_letter())) {
                return i;
            }
        }
        return -1;
    }

}
