package com.zenvotia.dichegou.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.adapter.SalesModelAdapter;

/**
 * 报价 在售车型 (sModelOperate/list). A level-1 row under its SalesSeriesBean.
 */
public class SalesModelBean implements MultiItemEntity {

    /**
     * mid : 5
     * model_name : 2019款 40 TFSI 时尚型
     * guide_price : 30.58
     * style_id : 11
     * style_name : 奥迪A4L
     * is_header : true (first model of its style)
     */
    private int mid;
    private String model_name;
    private String guide_price;
    private int style_id;
    private String style_name;
    private boolean is_header;

    public int getMid() {
        return mid;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public int getStyle_id() {
        return style_id;
    }

    public String getStyle_name() {
        return style_name;
    }

    public boolean isIs_header() {
        return is_header;
    }

    @Override
    public int getItemType() {
        return SalesModelAdapter.TYPE_LEVEL_1;
    }
}
