package com.zenvotia.dichegou.bean;

/**
 * 浏览行为.
 */
public class BehaviorBean {

    /**
     * 当前访客的头像, 浏览行为的每一行都显示它.
     */
    public static String head;
}
