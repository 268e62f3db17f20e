/*
 * Carries a customer's after-sale status: sid, a numeric status, and oncard_time, run_km and
 * last_goodcare, which are kept as unparsed strings. Only status has a label method.
 */
package com.zenvotia.dichegou.bean;

public class ClientAfterStatusBean {
    private int sid;
    private int status;
    private String oncard_time;
    private String run_km;
    private String last_goodcare;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOncard_time() {
        return oncard_time;
    }

    public void setOncard_time(String oncard_time) {
        this.oncard_time = oncard_time;
    }

    public String getRun_km() {
        return run_km;
    }

    public void setRun_km(String run_km) {
        this.run_km = run_km;
    }

    public String getLast_goodcare() {
        return last_goodcare;
    }

    public void setLast_goodcare(String last_goodcare) {
        this.last_goodcare = last_goodcare;
    }

    /**
     * Status 1, 2 and 3 map to "忠诚", "普通" and "流失". Every other value, including an unset 0, gives
     * a single space.
     */
    public String getStringStatus() {

        if (status == 1) {
            return "忠诚";

        } else if (status == 2) {
            return "普通";

        } else if (status == 3) {
            return "流失";

        } else {
            return " ";
        }
    }
}
