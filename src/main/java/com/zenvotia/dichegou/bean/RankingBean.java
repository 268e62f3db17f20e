/*
 * Holds one row of the radar ranking with getters only. clickNum and readTime are Strings, not
 * numbers: readTime is display text such as minutes and seconds, and clickNum must be parsed
 * before any arithmetic or numeric sorting.
 */
package com.zenvotia.dichegou.bean;

/**
 * 雷达排名的一行 (staffMine/radarList 的 list).
 */
public class RankingBean {

    /**
     * uid : 2001
     * nickname : 张伟
     * photo : http://...
     * clickNum : 3
     * readTime : 5分45秒
     */
    private int uid;
    private String nickname;
    private String photo;
    private String clickNum;
    private String readTime;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getReadTime() {
        return readTime;
    }
}
