/*
 * Holds the reminder list reply: a code, a message and data, a list of reminders each with its
 * text, creation time and user photo. Unlike RemindBean, data here is a list rather than a single
 * object, and an unset list reads as null.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * 提醒列表 (staffMine/cus/remindList).
 */
public class RemindListBean {

    /**
     * code : 200
     * msg : success
     * data : [{"val":"联系客户张三:回访","create_time":"2018-10-20 09:00","user_photo":"http://..."}]
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * val is the reminder text shown to the user; create_time is kept as a String and not
         * parsed here.
         */
        private String val;
        private String create_time;
        private String user_photo;

        public String getVal() {
            return val;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUser_photo() {
            return user_photo;
        }
    }
}
