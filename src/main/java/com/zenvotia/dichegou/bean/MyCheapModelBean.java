/*
 * Carries one discounted model's id, title, prices and picture with getters only, plus two flags
 * that the list screen sets through setters.
 */
package com.zenvotia.dichegou.bean;

/**
 * One discounted model of disOperate/list. edit and checked are kept by the list screen only.
 */
public class MyCheapModelBean {
    private int did;
    private String title;
    /**
     * price and priceDown are Strings, so no arithmetic is done on them here.
     */
    private String price;
    private String priceDown;
    private String pic;
    /**
     * edit and checked start false, like every unset boolean field, until the screen sets them.
     */
    private boolean edit;
    private boolean checked;

    public int getDid() {
        return did;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceDown() {
        return priceDown;
    }

    public String getPic() {
        return pic;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
