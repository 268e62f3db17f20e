/*
 * A list item whose getItemType always returns CompanyInfoAdapter.TYPE_LEVEL_1, so the multi-type
 * adapter treats it as that item type.
 */
package com.zenvotia.dichegou.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.adapter.CompanyInfoAdapter;

public class CompanyInfoAddBean implements MultiItemEntity {

    @Override
    public int getItemType() {

        return CompanyInfoAdapter.TYPE_LEVEL_1;
    }
}
