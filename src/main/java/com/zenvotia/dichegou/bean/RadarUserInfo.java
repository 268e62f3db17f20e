package com.zenvotia.dichegou.bean;

/**
 * 雷达访客的用户信息 (RadarDetailBean.userInfo).
 */
public class RadarUserInfo {
}
