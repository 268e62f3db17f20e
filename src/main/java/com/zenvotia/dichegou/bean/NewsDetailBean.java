/*
 * Holds a news detail response: the DeaInfoBean, a share URL, a log id, the news content and staff
 * info. Every field has a plain getter and setter.
 */
package com.zenvotia.dichegou.bean;

/**
 * 新闻详情页
 */
public class NewsDetailBean {

    private DeaInfoBean deaInfo;

    private String shareUrl;

    private int logId;
    private NewsInfoBean info;
    private StaffInfoBean staffInfo;

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Only logId, info and staffInfo are printed; deaInfo and shareUrl are left out.
     */
    @Override
    public String toString() {
        return "NewsDetailBean{" +
                "logId=" + logId +
                ", info=" + info +
                ", staffInfo=" + staffInfo +
                '}';
    }

    public DeaInfoBean getDeaInfo() {
        return deaInfo;
    }

    public void setDeaInfo(DeaInfoBean deaInfo) {
        this.deaInfo = deaInfo;
    }

    public int getLogId() {
        return logId;
    }

    public void setLogId(int logId) {
        this.logId = logId;
    }

    public NewsInfoBean getInfo() {
        return info;
    }

    public void setInfo(NewsInfoBean info) {
        this.info = info;
    }

    public StaffInfoBean getStaffInfo() {
        return staffInfo;
    }

    public void setStaffInfo(StaffInfoBean staffInfo) {
        this.staffInfo = staffInfo;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
