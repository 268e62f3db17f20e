package com.zenvotia.dichegou.bean;

/**
 * 资讯详情的作者 (news/info 的 staffInfo).
 */
public class StaffInfoBean {

    /**
     * photo : 头像
     * name : 李明
     * type_name : 销售顾问
     */
    private String photo;
    private String name;
    private String type_name;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getType_name() {
        return type_name;
    }
}
