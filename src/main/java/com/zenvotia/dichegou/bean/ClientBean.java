/*
 * Holds one row of a customer list: cid, name, nickname, first_letter, wechat, model_name, time,
 * and a business status stored twice, as the int bussStatus and as the text bussStatusStr. No
 * method derives one status field from the other, so whoever fills the bean must set both to keep
 * them consistent. Apart from toString, every member is a plain getter or setter.
 */
package com.zenvotia.dichegou.bean;

public class ClientBean {

    private int cid;
    private String name;
    private String nickname;
    private String first_letter;
    private int bussStatus;
    private String bussStatusStr;
    private String wechat;
    private String model_name;
    private String time;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Builds a debug string from every field except nickname, with the string fields quoted. A
     * null string prints as the word null inside the quotes, for example name='null'.
     */
    @Override
    public String toString() {
        return "ClientBean{" +
                "cid=" + cid +
                ", name='" + name + '\'' +
                ", first_letter='" + first_letter + '\'' +
                ", bussStatus=" + bussStatus +
                ", bussStatusStr='" + bussStatusStr + '\'' +
                ", wechat='" + wechat + '\'' +
                ", model_name='" + model_name + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public int getBussStatus() {
        return bussStatus;
    }

    public void setBussStatus(int bussStatus) {
        this.bussStatus = bussStatus;
    }

    public String getBussStatusStr() {
        return bussStatusStr;
    }

    public void setBussStatusStr(String bussStatusStr) {
        this.bussStatusStr = bussStatusStr;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
