/*
 * Holds one after-sale business record for a customer and turns its numeric codes into display
 * labels. The id, cus_id and vehicle ids (brand_id, style_id, model_id) are stored as given.
 * model_name, remark and expect_date stay as text, with no parsing or checks. Only source and type
 * have label methods. Since the class is Serializable and all its fields are int or String, an
 * instance can be written with Java serialization, for example as an Android Intent extra.
 */
package com.zenvotia.dichegou.bean;

import java.io.Serializable;

public class ClientAfterBusinessBean implements Serializable {
    private int id;
    private int cus_id;
    private int type;
    private int source;
    private int brand_id;
    private int style_id;
    private int model_id;
    private String model_name;
    private String remark;
    private String expect_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCus_id() {
        return cus_id;
    }

    public void setCus_id(int cus_id) {
        this.cus_id = cus_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExpect_date() {
        return expect_date;
    }

    public void setExpect_date(String expect_date) {
        this.expect_date = expect_date;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Source 1 gives "周期性需求" and 2 gives "客户咨询". Any other value gives a single space, not an
     * empty string, and that includes 0, the value of an unset int.
     */
    public String getStringSource() {

        if (source == 1) {
            return "周期性需求";

        } else if (source == 2) {
            return "客户咨询";

        } else {
            return " ";
        }
    }

    /**
     * Type codes 1 through 7 map to service labels: for example, 3 gives "美容清洗" and 7 gives
     * "二手车置换". Any other code, including an unset 0, gives an empty string, unlike
     * getStringSource, which falls back to a space.
     */
    public String getStringType() {

        if (type == 1) {
            return "小保养";

        } else if (type == 2) {
            return "大保养";

        } else if (type == 3) {
            return "美容清洗";

        } else if (type == 4) {
            return "汽车保险";

        } else if (type == 5) {
            return "深度维修";

        } else if (type == 6) {
            return "钣金喷漆";

        } else if (type == 7) {
            return "二手车置换";

        } else {
            return "";
        }
    }
}
