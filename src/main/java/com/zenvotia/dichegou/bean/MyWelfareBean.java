/*
 * Holds one welfare item's id, title, start and end times and picture with getters only. It also
 * has is_edit and is_checked, which the list screen toggles through setters and which start false.
 */
package com.zenvotia.dichegou.bean;

/**
 * One welfare item of welfare/list. is_edit and is_checked are kept by the list screen only.
 */
public class MyWelfareBean {
    private int wid;
    private String title;
    /**
     * start_time and end_time are Strings; nothing here parses or compares them.
     */
    private String start_time;
    private String end_time;
    private String pic;
    private boolean is_edit;
    private boolean is_checked;

    public int getWid() {
        return wid;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPic() {
        return pic;
    }

    public boolean isIs_edit() {
        return is_edit;
    }

    public void setIs_edit(boolean is_edit) {
        this.is_edit = is_edit;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }
}
