/*
 * Holds one after-sale quote with its lines, mapping the keys in the field comment's sample to
 * fields of the same names. Because this class and ClientAfterContentBean are both Serializable,
 * the whole quote can travel in an Intent or Bundle. For that to work, content_list must be a
 * serializable List implementation.
 */
package com.zenvotia.dichegou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后报价 (appAfterInfo "offerList"). Serializable: the list goes to OfferAfterFragment under
 * "offer".
 */
public class ClientAfterOfferBean implements Serializable {

    /**
     * aid : 12
     * title : 第1次报价
     * create_time : 2018/10/20
     * model_name : 迈腾 2019款 330TSI DSG 领先型
     * service_name : 小保养
     * price_total : 460
     * content_list : [{"name":"机油","price":"320","desc_type":1,"desc":"美孚1号"}]
     */
    private int aid;
    private String title;
    private String create_time;
    private String model_name;
    private String service_name;
    /**
     * Kept as text, like each line's price, so any arithmetic on it needs parsing first.
     */
    private String price_total;
    /**
     * Stays null until it is filled, so code that iterates it should expect null.
     */
    private List<ClientAfterContentBean> content_list;

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public List<ClientAfterContentBean> getContent_list() {
        return content_list;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setContent_list(List<ClientAfterContentBean> content_list) {
        this.content_list = content_list;
    }
}
