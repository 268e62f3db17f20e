/*
 * Renders after-sales offer cards. Each card shows title, creation time, model, service name and
 * total, plus a nested vertical RecyclerView that lists the offer's service lines through
 * OfferAfterContentAdapter. The nested list gets a fresh layout manager and adapter on every bind.
 * The share text is registered as a child click.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientAfterContentBean;
import com.zenvotia.dichegou.bean.ClientAfterOfferBean;
import com.zenvotia.dichegou.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

// 服务详单(售后)
public class OfferAfterAdapter extends BaseQuickAdapter<ClientAfterOfferBean,BaseViewHolder> {
    public OfferAfterAdapter(@Nullable List<ClientAfterOfferBean> data) {
        super(R.layout.rv_offer_after,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientAfterOfferBean item) {
        helper.setText(R.id.tv_title,item.getTitle()) // 消息标题
                .setText(R.id.tv_create_time,item.getCreate_time()) // 创建时间
                .setText(R.id.tv_model,item.getModel_name()) // 购买车型
                .setText(R.id.tv_type,item.getService_name())
                .setText(R.id.tv_price_total,item.getPrice_total());
        // Logs the total that was just bound.
        LogUtil.i("设置总价:"+item.getPrice_total());

        // 设置服务内容
        if(item.getContent_list()!=null && item.getContent_list().size()!=0){
            // The inner list is built only when content_list has entries. Otherwise the nested
            // RecyclerView is emptied below.
            RecyclerView rvContent=helper.getView(R.id.rv_after_content);

            // Tells the nested RecyclerView that adapter changes do not change its own size.
            rvContent.setHasFixedSize(true);
            // A new vertical LinearLayoutManager is created on each bind from the row's context,
            // replacing whatever the recycled view held.
            rvContent.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));

            // The lines are copied into a new ArrayList so the inner adapter holds its own list
            // rather than the bean's; the line beans themselves are shared.
            List<ClientAfterContentBean> contentBeanList=new ArrayList<>();
            contentBeanList.addAll(item.getContent_list());
            OfferAfterContentAdapter offerAdapter=new OfferAfterContentAdapter(contentBeanList);
            rvContent.setAdapter(offerAdapter);
        } else {
            // A recycled card must not keep the lines of the offer it showed before.
            ((RecyclerView) helper.getView(R.id.rv_after_content)).setAdapter(null);
        }

        // 设置监听
        helper.addOnClickListener(R.id.tv_share);
    }


}
