/*
 * Holds one customer's radar detail as sketched in the javadoc sample. It has an id, a flag, two
 * interaction labels, a list of behavior entries with content and a time string, a RadarUserInfo
 * of labelled figures, and a list of ResourceBean entries.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

public class RadarDetailBean {

    /**
     * cusId : 1
     * isCus : 1
     * groupInteract : 专注车型
     * lastInteract : 不区分发动机
     * list : [{"content": "新增潜客","time": "2018-10-17 14:00:00"},{"content": "访问网站","time": "2018-10-20 17:01:00"}]
     * userInfo : {"商务洽谈":"10","热度":"高","拜访":"30","意向车型":"3轴","客签":"10","客访":"32","意向客户":"5"}
     * resourceList : [{"uid": 1,"nickname": "张三"}]
     */

    private int cusId;
    /**
     * The sample gives 1 for this field, but it is stored as a boolean; the accessors are isCus()
     * and setCus.
     */
    private boolean isCus;
    private String groupInteract;
    private String lastInteract;
    /**
     * Each BehaviorBean in the sample pairs a content label with a "yyyy-MM-dd HH:mm:ss" style
     * time string.
     */
    private List<BehaviorBean> list;
    /**
     * In the sample the keys are Chinese labels and every value, numeric or not, is a string.
     */
    private RadarUserInfo userInfo;
    private List<ResourceBean> resourceList;

    public int getCusId() {
        return cusId;
    }

    public void setCusId(int cusId) {
        this.cusId = cusId;
    }

    public boolean isCus() {
        return isCus;
    }

    public void setCus(boolean cus) {
        isCus = cus;
    }

    public String getGroupInteract() {
        return groupInteract;
    }

    public void setGroupInteract(String groupInteract) {
        this.groupInteract = groupInteract;
    }

    public String getLastInteract() {
        return lastInteract;
    }

    public void setLastInteract(String lastInteract) {
        this.lastInteract = lastInteract;
    }

    public List<BehaviorBean> getList() {
        return list;
    }

    public void setList(List<BehaviorBean> list) {
        this.list = list;
    }

    public RadarUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RadarUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    /**
     * One entry of resourceList, pairing an integer uid with a display nickname.
     */
    public static class ResourceBean {
        /**
         * uid : 1
         * nickname : 张三
         */

        private int uid;
        private String nickname;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
