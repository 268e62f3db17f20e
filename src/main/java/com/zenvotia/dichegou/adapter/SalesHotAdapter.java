/*
 * Lists hot sales news in rv_sales_hot with a one-based rank, the title and a read count. The rank
 * comes from the row's adapter position, e.g. position 0 shows "1".
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.NewsBean;
import com.zenvotia.dichegou.utils.StrUtil;

import java.util.List;

public class SalesHotAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {
    public SalesHotAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.rv_sales_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        // StrUtil.getTenThousandNumStr formats the read number, and a fixed read label follows it.
        helper.setText(R.id.tv_num,""+(helper.getAdapterPosition()+1))
                .setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_read, StrUtil.getTenThousandNumStr(item.getRead_num())+"次阅读");
    }
}
