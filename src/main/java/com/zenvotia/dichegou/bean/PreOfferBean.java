package com.zenvotia.dichegou.bean;

/**
 * Reply of cusOffer/addBeforeFull and addBeforeLoans; data.id is the new quote's id.
 */
public class PreOfferBean {

    /**
     * code : 200
     * msg : 保存成功
     * data : {"id":12}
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
        private int id;

        public int getId() {
            return id;
        }
    }
}
