package com.zenvotia.dichegou.bean;

/**
 * One model on sale of sModelOperate/list. The first row of each style has is_header set.
 * is_edit and is_checked are kept by the list screen only.
 */
public class MySalesModelBean {
    private int mid;
    private String model_name;
    private String guide_price;
    private String model_pic;
    private boolean is_header;
    private String style_name;
    private boolean is_edit;
    private boolean is_checked;

    public int getMid() {
        return mid;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getModel_pic() {
        return model_pic;
    }

    public boolean isIs_header() {
        return is_header;
    }

    public String getStyle_name() {
        return style_name;
    }

    public boolean isIs_edit() {
        return is_edit;
    }

    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
