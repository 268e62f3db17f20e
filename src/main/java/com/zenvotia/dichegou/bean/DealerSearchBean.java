/*
 * Holds one dealer's id, full name and short name with getters only; nothing in this class changes
 * them.
 */
package com.zenvotia.dichegou.bean;

/**
 * One dealer (4S shop) of dealer/search.
 */
public class DealerSearchBean {
    private int dea_id;
    private String name;
    private String short_name;

    public int getDea_id() {
        return dea_id;
    }

    public String getName() {
        return name;
    }

    public String getShort_name() {
        return short_name;
    }
}
