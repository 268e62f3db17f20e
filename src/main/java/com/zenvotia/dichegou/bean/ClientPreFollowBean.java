package com.zenvotia.dichegou.bean;

import java.io.Serializable;

/**
 * 跟进记录 row (appBeforeInfo / appAfterInfo "followList"). Serializable: the list goes to
 * FollowFragment under "follow".
 */
public class ClientPreFollowBean implements Serializable {

    /**
     * date : 2018-10-20
     * key : 报价
     * val : 意向车型
     * is_header : true (first row of its date)
     */
    private String date;
    private String key;
    private String val;
    private boolean is_header;

    public ClientPreFollowBean(String date, String key, String val, boolean is_header) {
        this.date = date;
        this.key = key;
        this.val = val;
        this.is_header = is_header;
    }

    public String getDate() {
        return date;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }

    public boolean isIs_header() {
        return is_header;
    }
}
