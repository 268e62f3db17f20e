package com.zenvotia.dichegou.bean;

/**
 * 资讯详情的4S店 (news/info 的 deaInfo).
 */
public class DeaInfoBean {

    /**
     * name : 4S店名称
     * main_brand : 主营品牌
     * address : 地址
     */
    private String name;
    private String main_brand;
    private String address;

    public String getName() {
        return name;
    }

    public String getMain_brand() {
        return main_brand;
    }

    public String getAddress() {
        return address;
    }
}
