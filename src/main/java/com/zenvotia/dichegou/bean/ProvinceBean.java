/*
 * Holds a province's code and name; code is a String, so its exact text, leading zeros included,
 * is kept.
 */
package com.zenvotia.dichegou.bean;

/**
 * 省份 (area/provinceList).
 */
public class ProvinceBean {

    /**
     * code : 110000
     * name : 北京市
     */
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
