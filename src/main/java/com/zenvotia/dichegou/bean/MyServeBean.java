/*
 * Holds one after-sale service's id, title, description, price and picture with getters only. It
 * also has is_edit and is_checked, which the list screen toggles through setters and which start
 * false.
 */
package com.zenvotia.dichegou.bean;

/**
 * One after-sale service of service/list. is_edit and is_checked are kept by the list screen only.
 */
public class MyServeBean {
    private int sid;
    private String title;
    private String desc;
    /**
     * price is a String, so it is shown as given and never computed on here.
     */
    private String price;
    private String pic;
    private boolean is_edit;
    private boolean is_checked;

    public int getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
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
