package com.zenvotia.dichegou.bean;

/**
 * Reply of cusStatus/beforeAdd and cusStatus/afterAdd; only code and msg are read.
 */
public class StatusBean {

    /**
     * code : 200
     * msg : 保存成功
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
