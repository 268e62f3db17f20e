/*
 * Shows one service line per row: the name, the price followed by 元, and a description shown
 * either plain or in parentheses depending on desc_type.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientAfterContentBean;

import java.util.List;

// 服务详单
public class OfferAfterContentAdapter extends BaseQuickAdapter<ClientAfterContentBean,BaseViewHolder>{
    public OfferAfterContentAdapter(@Nullable List<ClientAfterContentBean> data) {
        super(R.layout.rv_offer_after_content,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientAfterContentBean item) {
        // The price is concatenated with the unit, so 300 shows as "300元".
        helper.setText(R.id.tv_name,item.getName()) // 服务类型
              .setText(R.id.tv_price,item.getPrice()+"元");  // 服务价格

        // Any nonzero desc_type wraps the description: desc X with desc_type 1 shows "(X)", while
        // desc_type 0 shows "X".
        if(item.getDesc_type()!=0){
            helper.setText(R.id.tv_desc,"("+item.getDesc()+")"); // 分期描述
        }else{
            helper.setText(R.id.tv_desc,item.getDesc()); // 分期描述
        }
    }
}
