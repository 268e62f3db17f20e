package com.zenvotia.dichegou.bean;

/**
 * The answer of disOperate/add: code 200 means added, 20002 a discount above the sale price.
 */
public class AddCheapModelBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
