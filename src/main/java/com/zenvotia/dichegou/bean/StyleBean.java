/*
 * Holds one car series' id and name with getters only, so neither can change.
 */
package com.zenvotia.dichegou.bean;

/**
 * One style (series) of car/styleList.
 */
public class StyleBean {
    private int style_id;
    private String style_name;

    public int getStyle_id() {
        return style_id;
    }

    public String getStyle_name() {
        return style_name;
    }
}
