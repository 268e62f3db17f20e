/*
 * Holds one row of the hot-article list. type decides which picture field applies, pic for a
 * single picture and pics for three, so readers check type before choosing one.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * 今日爆文列表的一行 (staffMine/homeNewsList).
 */
public class NewsListBean {

    /**
     * article_id : 301
     * type : 1 一张图片, 5 三张图片
     * title : 2019款奥迪A4L到店
     * create_time : 2019-09-01
     * readNumStr : 1.2万阅读
     * pic : 一张图片时的图片
     * pics : 三张图片时的图片
     */
    private int article_id;
    private int type;
    private String title;
    private String create_time;
    /**
     * readNumStr is the read count already formatted as text, unlike the int read_num in NewsBean.
     */
    private String readNumStr;
    private String pic;
    private List<String> pics;

    public int getArticle_id() {
        return article_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReadNumStr() {
        return readNumStr;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getPics() {
        return pics;
    }
}
