/*
 * Holds an article's id, title, creation time and body, the body being a list of ContentListBean
 * blocks; only getters are given.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * 资讯详情的文章 (news/info 的 info).
 */
public class NewsInfoBean {

    /**
     * article_id : 301
     * title : 2019款奥迪A4L到店
     * create_time : 2019-09-01
     * content_list : [{"type":1,"content":"<p>...</p>"}]
     */
    private int article_id;
    private String title;
    private String create_time;
    /**
     * The body order is the list order; nothing here sorts or filters it, and an unset list reads
     * as null.
     */
    private List<ContentListBean> content_list;

    public int getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }
}
