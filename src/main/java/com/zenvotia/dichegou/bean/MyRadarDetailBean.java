/*
 * Holds the radar visitor detail reply: a code and message around a data object. That object
 * groups the visitor's profile, whether they are already a client, their last interaction time, a
 * list of resource nicknames and a list of visit records. The nested classes only mirror this
 * shape with getters, so readers go from code to data and then to the part they need. Nothing here
 * gives defaults, so an unset object or list reads as null.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * 雷达访客详情 (staffMine/radarInfo).
 */
public class MyRadarDetailBean {

    /**
     * code : 200
     * msg : success
     * data : {"cusId":0,"isCus":false,"lastInteract":"2018-10-20 10:05","userInfo":{...},"resourceList":[{"nickname":"李明"}],"list":[{...}]}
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
         * cusId reads 0 when unset.
         */
        private int cusId;
        private boolean isCus;
        /**
         * lastInteract is kept as a String; nothing here parses it.
         */
        private String lastInteract;
        private UserInfoBean userInfo;
        private List<ResourceListBean> resourceList;
        private List<ListBean> list;

        public int getCusId() {
            return cusId;
        }

        /**
         * Returns the isCus flag, which is false when unset.
         */
        public boolean isIsCus() {
            return isCus;
        }

        public String getLastInteract() {
            return lastInteract;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class UserInfoBean {
            /**
             * uid : 2001
             * nickname : 张伟
             * city : 北京市
             * photo : http://...
             * gender : 1
             * tls_identifier : wx_2001
             */
            private int uid;
            private String nickname;
            private String city;
            private String photo;
            private int gender;
            /**
             * tls_identifier is the one id kept as a String, while uid is an int.
             */
            private String tls_identifier;

            public int getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCity() {
                return city;
            }

            public String getPhoto() {
                return photo;
            }

            public int getGender() {
                return gender;
            }

            public String getTls_identifier() {
                return tls_identifier;
            }
        }

        /**
         * Each resource entry carries only a nickname.
         */
        public static class ResourceListBean {
            /**
             * nickname : 李明
             */
            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }

        public static class ListBean {
            /**
             * content : 查看了你的名片
             * start_time : 2018-10-20 09:12
             * read_time : 浏览1分35秒
             */
            private String content;
            /**
             * start_time and read_time are display strings; read_time holds text such as a
             * browsing duration in minutes and seconds, not a number of seconds.
             */
            private String start_time;
            private String read_time;

            public String getContent() {
                return content;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getRead_time() {
                return read_time;
            }
        }
    }
}
