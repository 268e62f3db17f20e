/*
 * Gathers what is shown for one after-sale customer: the basic info, the status record, and lists
 * of business, follow-up and offer entries. Each setter stores the reference it is given without
 * copying it or checking for null, so each getter returns null until its setter has run. The info
 * and follow-up types are the same ones ClientPreDetailBean uses, while status, business and offer
 * use after-sale types.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

public class ClientAfterDetailBean {
    private ClientPreInfoBean info;
    private ClientAfterStatusBean status;
    private List<ClientAfterBusinessBean> bussList;
    private List<ClientPreFollowBean> followList;
    private List<ClientAfterOfferBean> offerList;

    public ClientPreInfoBean getInfo() {
        return info;
    }

    public void setInfo(ClientPreInfoBean info) {
        this.info = info;
    }

    public ClientAfterStatusBean getStatus() {
        return status;
    }

    public void setStatus(ClientAfterStatusBean status) {
        this.status = status;
    }

    public List<ClientAfterBusinessBean> getBussList() {
        return bussList;
    }

    public void setBussList(List<ClientAfterBusinessBean> bussList) {
        this.bussList = bussList;
    }

    public List<ClientPreFollowBean> getFollowList() {
        return followList;
    }

    public void setFollowList(List<ClientPreFollowBean> followList) {
        this.followList = followList;
    }

    public List<ClientAfterOfferBean> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<ClientAfterOfferBean> offerList) {
        this.offerList = offerList;
    }
}
