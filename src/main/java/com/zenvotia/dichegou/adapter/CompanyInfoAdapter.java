/*
 * Shows company pictures in a multi-type list. Picture items load their image and expose a delete
 * button, and add items use a fixed layout with nothing bound.
 */
package com.zenvotia.dichegou.adapter;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.CompanyInfoAddBean;
import com.zenvotia.dichegou.bean.CompanyInfoPicBean;
import com.zenvotia.dichegou.utils.PubImgUtil;

import java.util.List;

public class CompanyInfoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Item types must match these values: 0 selects the picture layout and 1 the add layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public CompanyInfoAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_company_info_pic);
        addItemType(TYPE_LEVEL_1, R.layout.item_company_info_add);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each view type is cast to its bean class. An item whose type is 0 must be a
        // CompanyInfoPicBean, or the cast throws.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                CompanyInfoPicBean picBean = (CompanyInfoPicBean) item;
                holder.addOnClickListener(R.id.iv_delete);
                PubImgUtil.loadItemImg(picBean.getPic(),holder.getView(R.id.iv_pic));
                break;
            case TYPE_LEVEL_1:
                CompanyInfoAddBean addBean = (CompanyInfoAddBean) item;
                break;

        }
    }
}
