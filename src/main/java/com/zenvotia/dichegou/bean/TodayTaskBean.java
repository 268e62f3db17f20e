/*
 * Holds today's task reply: a code and message around data. data carries the overall completion
 * rate and one entry per task with its name, done count, target count and type code. Readers go
 * from code to data and then to the list.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * 今日任务 (staffTask/listTodayApp).
 */
public class TodayTaskBean {

    /**
     * code : 200
     * msg : success
     * data : {"doneRate":40,"list":[{"name":"分享名片","done_num":1,"target_num":3,"type":2}]}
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
         * 0 to 100.
         */
        private int doneRate;
        /**
         * An unset list reads as null.
         */
        private List<ListBean> list;

        public int getDoneRate() {
            return doneRate;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * type : 1 文章, 2 名片, 3 优惠车型/服务, 4 海报
             */
            private String name;
            private int done_num;
            /**
             * done_num and target_num are kept separately; nothing here caps done_num at
             * target_num or derives a rate from them, so 1 of 3 stays as two ints.
             */
            private int target_num;
            private int type;

            public String getName() {
                return name;
            }

            public int getDone_num() {
                return done_num;
            }

            public int getTarget_num() {
                return target_num;
            }

            public int getType() {
                return type;
            }
        }
    }
}
