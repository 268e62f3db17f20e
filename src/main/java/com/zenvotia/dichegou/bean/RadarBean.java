/*
 * Holds a radar summary: three integer counts plus a list of RankingBean rows. The javadoc sample
 * shows each row as a uid with string-valued figures.
 */
package com.zenvotia.dichegou.bean;

import java.util.List;

public class RadarBean {

    /**
     * businessNum : 1
     * customerNum : 2
     * lineNum : 3
     * list : [{"uid":15,"potentialCustomer":"111","totalCustomer":"222","totalContact":"333","high":"444"}]
     */

    private int businessNum;
    /**
     * Like the other counts, a missing value stays at the int default of 0.
     */
    private int customerNum;
    private int lineNum;
    /**
     * One RankingBean per entry; it is null until set, not an empty list.
     */
    private List<RankingBean> list;

    /**
     * Prints all four fields, with the list printed through each RankingBean's own toString.
     */
    @Override
    public String toString() {
        return "RadarBean{" +
                "businessNum=" + businessNum +
                ", customerNum=" + customerNum +
                ", lineNum=" + lineNum +
                ", list=" + list +
                '}';
    }

    public int getBusinessNum() {
        return businessNum;
    }

    public void setBusinessNum(int businessNum) {
        this.businessNum = businessNum;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public List<RankingBean> getList() {
        return list;
    }

    public void setList(List<RankingBean> list) {
        this.list = list;
    }
}
