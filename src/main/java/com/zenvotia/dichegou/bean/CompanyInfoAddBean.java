package com.zenvotia.dichegou.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CompanyInfoAddBean implements MultiItemEntity {

    /**
     * Always 1, so every instance maps to the same adapter view type.
     */
    @Override
    public int getItemType() {

        return 1;
    }
}
