package com.zenvotia.dichegou.bean;

/**
 * Reply of staffMine/cus/del; only code is read (200 = voided).
 */
public class DelCusBean {

    /**
     * code : 200
     */
    private int code;

    public int getCode() {
        return code;
    }
}
