/*
 * Holds the settings reply: code and msg around data, which carries the service phone number and
 * the about-us page address, both Strings. An unset data reads as null, so getData needs a check
 * before getTel.
 */
package com.zenvotia.dichegou.bean;

/**
 * The answer of base/infoSetting: the service number and the about-us page.
 */
public class SettingBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tel;
        private String url_aboutme;

        public String getTel() {
            return tel;
        }

        public String getUrl_aboutme() {
            return url_aboutme;
        }
    }
}
