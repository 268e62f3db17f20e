/*
 * Holds one city for the city lookup list: a code, a name, its first letter and a header flag.
 * Through ItemHoverInterface the list reads whether a row starts a letter group and what title to
 * show.
 */
package com.zenvotia.dichegou.bean;

import com.zenvotia.dichegou.view.RecyclerView.Interface.ItemHoverInterface;

/**
 * Desc 查询城市用的模型
 */
public class RegionBean implements ItemHoverInterface{

    /**
     * code : 110000
     * name : 北京市
     * first_letter	城市首字母
     * is_header	是否为头部
     */
    private String code;
    private String name;
    private String first_letter;
    private boolean is_header;

    public String getFirst_letter() {
        return first_letter;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    /**
     * Named after the is_header field rather than the usual isX form.
     */
    public boolean getIs_header() {
        return is_header;
    }

    public void setIs_header(boolean is_header) {
        this.is_header = is_header;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only code and name are printed; first_letter and is_header are left out.
     */
    @Override
    public String toString() {
        return "RegionBean{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    //城市索引相关
    @Override
    public boolean isShowTitle() {
        // A row reports a title only when is_header was set true; nothing here derives it from
        // name.
        return is_header;
    }

    @Override
    public String getTitle() {
        // The title is whatever first_letter holds and may be null if it was never set.
        return first_letter;
    }

}
