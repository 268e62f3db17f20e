/*
 * Pairs a poster's background resource id, an int, with its title; both are set once in the
 * constructor and cannot change.
 */
package com.zenvotia.dichegou.bean;

/**
 * 海报列表的一项: 背景图片资源和标题.
 */
public class PosterListBean {

    private int bg;
    private String title;

    public PosterListBean(int bg, String title) {
        this.bg = bg;
        this.title = title;
    }

    public int getBg() {
        return bg;
    }

    public String getTitle() {
        return title;
    }
}
