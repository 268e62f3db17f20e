package com.zenvotia.dichegou.bean;

import java.io.Serializable;

/**
 * One line of an after-sale quote (content_list; also sent as the addAfter "content" JSON).
 */
public class ClientAfterContentBean implements Serializable {

    /**
     * name : 机油
     * desc_type : 1 (1 = brand, 2 = hours, 0 = none or the chosen option)
     * desc : 美孚1号
     * price : 320
     */
    private String name;
    private int desc_type;
    private String desc;
    private String price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDesc_type() {
        return desc_type;
    }

    public void setDesc_type(int desc_type) {
        this.desc_type = desc_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
