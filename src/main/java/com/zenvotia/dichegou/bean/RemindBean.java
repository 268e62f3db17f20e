package com.zenvotia.dichegou.bean;

/**
 * 未读提醒 (staffMine/cus/remindNoRead): the latest due reminder's text, how many, and when.
 */
public class RemindBean {

    /**
     * code : 200
     * msg : success
     * data : {"mess":"联系客户张三:回访","num":1,"time":"2018-10-20 09:00"}
     */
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
        /**
         * Empty when nothing is due.
         */
        private String mess;
        private int num;
        private String time;

        public String getMess() {
            return mess;
        }

        public int getNum() {
            return num;
        }

        public String getTime() {
            return time;
        }
    }
}
