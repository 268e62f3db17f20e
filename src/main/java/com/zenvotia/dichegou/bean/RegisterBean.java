package com.zenvotia.dichegou.bean;

/**
 * The answer of staff/reg: code 200 means registered, otherwise msg tells why not.
 */
public class RegisterBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
