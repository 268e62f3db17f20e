package com.zenvotia.dichegou.bean;

/**
 * 小程序二维码 (staff/cardQrcodeUrl).
 */
public class UrlBean {

    /**
     * url : 二维码图片地址
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
