/*
 * Holds one hot article's title and read count; read_num is an int and reads 0 when unset.
 */
package com.zenvotia.dichegou.bean;

/**
 * 营销首页的热门文章.
 */
public class NewsBean {

    /**
     * title : 2019款奥迪A4L到店
     * read_num : 12680
     */
    private String title;
    private int read_num;

    public String getTitle() {
        return title;
    }

    public int getRead_num() {
        return read_num;
    }
}
