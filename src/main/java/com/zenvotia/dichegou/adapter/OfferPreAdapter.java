/*
 * Renders pre-sale offer cards in two forms chosen by getType. Both forms fill title, time, model,
 * price, purchase tax, plate fee, travel fee, local traffic fee and total. Type 1 hides the
 * ll_loan block, while type 2 shows it and fills loan amount, down payment, monthly payment, years
 * and rate. The share text of every card is a child click target.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientPreOfferBean;

import java.util.List;

// 服务详单(售前)
public class OfferPreAdapter extends BaseQuickAdapter<ClientPreOfferBean,BaseViewHolder> {
    public OfferPreAdapter(@Nullable List<ClientPreOfferBean> data) {
        super(R.layout.rv_offer_pre,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientPreOfferBean item) {
        // Type 1 explicitly hides ll_loan so a recycled card that showed a loan offer drops those
        // fields. For any type other than 1 or 2 neither branch runs, and the texts keep whatever
        // was bound last.
        if(item.getType()==1){
            helper.setText(R.id.tv_title,item.getTitle()) // 消息标题
                    .setText(R.id.tv_create_time,item.getCreate_time()) // 创建时间
                    .setText(R.id.tv_model,item.getModel_name()) // 购买车型
                    .setText(R.id.tv_price,item.getPrice()) // 裸车购车价格
                    .setText(R.id.tv_buy_tax,item.getBuy_tax()) // 购置税
                    .setText(R.id.tv_card_fee,item.getCard_fee()) // 上牌费
                    .setText(R.id.tv_travel_fee,item.getTravel_fee()) // 旅行费
                    .setText(R.id.tv_traffic_fee,item.getTraffic_fee()) // 地方交通费用
                    .setText(R.id.tv_price_total,item.getPrice_total()) // 费用总计
                    .setGone(R.id.ll_loan,false);
        }else if(item.getType()==2){
            // The loan years are concatenated with "年", so 3 shows as "3年".
            helper.setText(R.id.tv_title,item.getTitle()) // 消息标题
                    .setText(R.id.tv_create_time,item.getCreate_time()) // 创建时间
                    .setText(R.id.tv_model,item.getModel_name()) // 购买车型
                    .setText(R.id.tv_price,item.getPrice()) // 裸车购车价格
                    .setText(R.id.tv_buy_tax,item.getBuy_tax()) // 购置税
                    .setText(R.id.tv_card_fee,item.getCard_fee()) // 上牌费
                    .setText(R.id.tv_travel_fee,item.getTravel_fee()) // 旅行费
                    .setText(R.id.tv_traffic_fee,item.getTraffic_fee()) // 地方交通费用
                    .setGone(R.id.ll_loan,true) // 显示隐藏
                    .setText(R.id.tv_loans_money,item.getLoans_money()) // 贷款金额
                    .setText(R.id.tv_loans_first_pay,item.getLoans_first_pay()) // 首付
                    .setText(R.id.tv_loans_month_pay,item.getLoans_month_pay()) // 月还款
                    .setText(R.id.tv_loans_year,item.getLoans_year()+"年") // 贷款年限
                    .setText(R.id.tv_price_total,item.getPrice_total()) // 费用总计
                    .setText(R.id.tv_loans_rate,item.getLoans_rate()); // 贷款利率

        }
        // 设置监听
        helper.addOnClickListener(R.id.tv_share);
    }
}
