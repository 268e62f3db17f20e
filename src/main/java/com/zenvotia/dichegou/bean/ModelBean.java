/*
 * Holds one car model's id, name and year, the year kept as a String, with getters only; nothing
 * here changes them.
 */
package com.zenvotia.dichegou.bean;

/**
 * One model of car/modelList, sorted by year.
 */
public class ModelBean {
    private int model_id;
    private String model_name;
    private String model_year;

    public int getModel_id() {
        return model_id;
    }

    public String getModel_name() {
        return model_name;
    }

    public String getModel_year() {
        return model_year;
    }
}
