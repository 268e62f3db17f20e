/*
 * Holds the marketing home page's three counts and its hot articles as NewsBean items. The counts
 * are ints that read 0 when unset, and the list has only a getter.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * 营销首页 (staffMine/homeBefore, staffMine/homeAfter).
 */
public class SalesBean {

    /**
     * lineNum : 12
     * customerNum : 30
     * businessNum : 8
     * newsList : [{"title":"...","read_num":12680}]
     */
    private int lineNum;
    private int customerNum;
    private int businessNum;
    private List<NewsBean> newsList;

    public int getLineNum() {
        return lineNum;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public int getBusinessNum() {
        return businessNum;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }
}
