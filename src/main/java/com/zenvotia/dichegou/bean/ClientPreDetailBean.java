/*
 * Bundles the pre-sale detail of one customer: info, a ClientStatusBean status, and lists of
 * business leads, follow-ups and offers. Each field is a plain reference with no default, so a
 * getter returns null until its setter runs, and a list is the same instance the caller passed in.
 * The structure matches ClientAfterDetailBean and shares its info and follow-up types, but uses
 * pre-sale status, business and offer types.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

/**
 * destription：客户商机详情
 */
public class ClientPreDetailBean {
    private ClientPreInfoBean info;
    private ClientStatusBean status;
    private List<ClientPreBusinessBean> bussList;
    private List<ClientPreFollowBean> followList;
    private List<ClientPreOfferBean> offerList;

    public List<ClientPreBusinessBean> getBussList() {
        return bussList;
    }

    public void setBussList(List<ClientPreBusinessBean> bussList) {
        this.bussList = bussList;
    }

    public List<ClientPreFollowBean> getFollowList() {
        return followList;
    }

    public void setFollowList(List<ClientPreFollowBean> followList) {
        this.followList = followList;
    }

    public List<ClientPreOfferBean> getOfferList() {
        return offerList;
    }

    public void setOfferList(List<ClientPreOfferBean> offerList) {
        this.offerList = offerList;
    }

    public ClientPreInfoBean getInfo() {
        return info;
    }

    public void setInfo(ClientPreInfoBean info) {
        this.info = info;
    }

    public ClientStatusBean getStatus() {
        return status;
    }

    public void setStatus(ClientStatusBean status) {
        this.status = status;
    }
}
