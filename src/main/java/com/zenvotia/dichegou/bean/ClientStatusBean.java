/*
 * Carries a pre-sale customer's status record: sid, a source code, a status code and next_uptime
 * as unparsed text, with label methods for source and status.
 */
package com.zenvotia.dichegou.bean;

public class ClientStatusBean {
    private int sid;
    private int source;
    private int status;
    private String next_uptime;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNext_uptime() {
        return next_uptime;
    }

    public void setNext_uptime(String next_uptime) {
        this.next_uptime = next_uptime;
    }

    /**
     * Source codes 1 to 5 map to labels; for example, 2 gives "到店" and 5 gives "微信". A value of 0
     * or any other code outside that range gives a single space.
     */
    public String getStringSource() {

        if (source == 1) {
            return "其他";

        } else if (source == 2) {
            return "到店";

        } else if (source == 3) {
            return "客户来电";

        } else if (source == 4) {
            return "现场活动";

        } else if (source == 5) {
            return "微信";

        } else {
            return " ";
        }
    }

    /**
     * Status codes run from 1 to 9. Codes 1 to 4 give the grades "H级", "A级", "B级" and "C级", and 5
     * to 9 give stage labels, for example 6 gives "成交" and 9 gives "进入售后". Any other code gives a
     * single space.
     */
    public String getStringStatus() {

        if (status == 1) {
            return "H级";

        } else if (status == 2) {
            return "A级";

        } else if (status == 3) {
            return "B级";

        } else if (status == 4) {
            return "C级";

        } else if (status == 5) {
            return "订单";

        } else if (status == 6) {
            return "成交";

        } else if (status == 7) {
            return "战败";

        } else if (status == 8) {
            return "休眠";

        } else if (status == 9) {
            return "进入售后";

        } else {
            return " ";
        }
    }
}
