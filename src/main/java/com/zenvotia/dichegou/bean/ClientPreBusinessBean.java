/*
 * Holds one pre-sale purchase lead and turns its numeric codes into form labels. type, buy_nature,
 * buy_badget and pay_type are codes starting at 1. Each getString method maps its code to text and
 * falls back to "请选择" for 0 or any unknown value, so an unset field reads as a prompt to choose.
 * getStringRemark likewise shows a hint when remark is blank. bid, sm_id and model_name are stored
 * with no label logic.
 */
package com.zenvotia.dichegou.bean;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class ClientPreBusinessBean implements Serializable {

    private int bid;
    private int type;
    private int buy_nature;
    private int buy_badget;
    private int sm_id;
    private String model_name;
    private int pay_type;
    private String remark;

    @Override
    public String toString() {
        return "ClientPreBusinessBean{" +
                "bid=" + bid +
                ", type=" + type +
                ", buy_nature=" + buy_nature +
                ", buy_badget=" + buy_badget +
                ", sm_id=" + sm_id +
                ", model_name='" + model_name + '\'' +
                ", pay_type=" + pay_type +
                ", remark='" + remark + '\'' +
                '}';
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBuy_nature() {
        return buy_nature;
    }

    public void setBuy_nature(int buy_nature) {
        this.buy_nature = buy_nature;
    }

    public int getBuy_badget() {
        return buy_badget;
    }

    public void setBuy_badget(int buy_badget) {
        this.buy_badget = buy_badget;
    }

    public int getSm_id() {
        return sm_id;
    }

    public void setSm_id(int sm_id) {
        this.sm_id = sm_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Code 1 gives "个人" and 2 gives "单位"; any other value gives the choose prompt.
     */
    public String getStringType() {

        if (type == 1) {
            return "个人";

        } else if (type == 2) {
            return "单位";

        } else {
            return "请选择";
        }
    }

    /**
     * Code 1 gives "购买新车" and 2 gives "购买二手车"; other values give the choose prompt.
     */
    public String getStringBuyNature() {

        if (buy_nature == 1) {
            return "购买新车";

        } else if (buy_nature == 2) {
            return "购买二手车";

        } else {
            return "请选择";
        }
    }

    /**
     * Budget codes 1 to 6 map to price bands in ascending order: for example, 3 gives "10-15万" and
     * 6 gives "25万以上". A value of 0, a negative value, or one above 6 gives the choose prompt.
     */
    public String getStringBuyBadget() {

        if (buy_badget == 1) {
            return "5万以下";

        } else if (buy_badget == 2) {
            return "10万以下";

        } else if (buy_badget == 3) {
            return "10-15万";

        } else if (buy_badget == 4) {
            return "15-20万";

        } else if (buy_badget == 5) {
            return "20-25万";

        } else if (buy_badget == 6) {
            return "25万以上";

        } else {
            return "请选择";
        }
    }

    /**
     * Codes 1, 2 and 3 give "信贷", "全款" and "其他"; other values give the choose prompt.
     */
    public String getStringPayType() {

        if (pay_type == 1) {
            return "信贷";

        } else if (pay_type == 2) {
            return "全款";

        } else if (pay_type == 3) {
            return "其他";

        } else {
            return "请选择";
        }
    }

    /**
     * StringUtils.isEmpty treats both null and a zero-length string as empty, so either case
     * returns the hint asking for a follow-up note of at most 200 characters. A remark made only
     * of spaces counts as non-empty and is returned unchanged.
     */
    public String getStringRemark() {

        if (StringUtils.isEmpty(remark)) {
            return "输入客户跟进备注, 最多200字";

        } else {
            return remark;
        }
    }
}
