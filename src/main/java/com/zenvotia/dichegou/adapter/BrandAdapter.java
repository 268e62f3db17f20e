/*
 * Binds brand rows for a BaseQuickAdapter list. Each row shows a letter and a brand name and loads
 * the brand picture through Glide. The letter view appears only on rows flagged as headers.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.BrandBean;

import java.util.List;

public class BrandAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

    public BrandAdapter(@Nullable List<BrandBean> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.tv_letter, item.getFirst_letter())
                .setText(R.id.tv_brand, item.getBrand_name());

        // In this adapter library, setGone(id, true) makes the view visible and false sets it to
        // GONE. So the letter appears only on header rows and takes no space on the others.
        if (item.isIs_header()) {
            helper.setGone(R.id.tv_letter, true);
        } else {
            helper.setGone(R.id.tv_letter, false);
        }

        // Rows without a picture URL make no Glide request; a recycled view's earlier request and
        // picture are cleared, so the row shows no picture, as a new one does.
        if(TextUtils.isEmpty(item.getPic())) {
            Glide.with(DcgApp.getAppContext()).clear((ImageView) helper.getView(R.id.civ_head));
            ((ImageView) helper.getView(R.id.civ_head)).setImageDrawable(null);
            return;
        }

        // fitCenter scales the picture to fit inside the view. If the load fails, ic_default is
        // shown instead.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .error(R.drawable.ic_default);

        // Loading through the application context ties the request to the app's lifecycle rather
        // than to the hosting screen.
        Glide.with(DcgApp.getAppContext())
                .load(item.getPic())
                .apply(options)
                .into((ImageView) helper.getView(R.id.civ_head));
    }
}
