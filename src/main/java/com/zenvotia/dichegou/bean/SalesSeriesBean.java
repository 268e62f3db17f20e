/*
 * Represents one vehicle style as a top-level expandable group in a multi-type list.
 * AbstractExpandableItem holds its SalesModelBean children, and the style name and id describe the
 * group.
 */
package com.zenvotia.dichegou.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.adapter.SalesModelAdapter;

/**
 * 报价 在售车型
 */

public class SalesSeriesBean extends AbstractExpandableItem<SalesModelBean> implements MultiItemEntity {

    /**
     * style_name : 轻量车
     * style_id : 0
     */

    private String style_name;
    private int style_id;

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public SalesSeriesBean(String style_name, int style_id) {
        this.style_name = style_name;
        this.style_id = style_id;
    }

    @Override
    public int getItemType() {
        // Returning the adapter's level-0 type constant selects that adapter's group layout for
        // this row.
        return SalesModelAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as the outermost group that the child models expand under.
        return 0;
    }


}
