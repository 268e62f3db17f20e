/*
 * Holds one client's personal details as plain fields. Every field except cid and model_name has a
 * setter, so a screen can edit the object in place before passing it on. Because the class
 * implements Serializable, each field is an int or a String, and any new field must be
 * serializable too or serializing the object fails.
 */
package com.zenvotia.dichegou.bean;

import java.io.Serializable;

/**
 * 客户个人信息 (appBeforeInfo / appAfterInfo "info"). Serializable: it travels under "info" to and
 * from ClientAddActivity.
 */
public class ClientPreInfoBean implements Serializable {

    /**
     * cid : 12
     * uid : 0
     * name : 张三
     * gender : 1 (1 男, 2 女, 0 未知)
     * mobile : 13800000000
     * wechat : zhangsan
     * nickname : 微信昵称
     * model_name : 意向车型
     * pro_code : 110000
     * pro_name : 北京市
     * city_code : 110100
     * city_name : 北京市
     */
    private int cid;
    /**
     * An int field left unset reads as 0, not null; the String fields below read as null when
     * unset.
     */
    private int uid;
    private String name;
    private int gender;
    private String mobile;
    private String wechat;
    private String nickname;
    private String model_name;
    private String pro_code;
    private String pro_name;
    private String city_code;
    private String city_name;

    /**
     * cid has no setter, so once the object exists its value can only be read through this class.
     */
    public int getCid() {
        return cid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * gender is a plain int; nothing here checks it against the coded values listed above, so any
     * int passed to the setter is kept.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * model_name has no setter either, so editing the client through this object cannot change it.
     */
    public String getModel_name() {
        return model_name;
    }

    public String getPro_code() {
        return pro_code;
    }

    public void setPro_code(String pro_code) {
        this.pro_code = pro_code;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
