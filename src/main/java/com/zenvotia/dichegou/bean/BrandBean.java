package com.zenvotia.dichegou.bean;

/**
 * One brand of the brand lists, sorted by first letter; the first of each letter has is_header set.
 */
public class BrandBean {
    private int brand_id;
    private String brand_name;
    private String first_letter;
    private boolean is_header;
    private String pic;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public boolean isIs_header() {
        return is_header;
    }

    public String getPic() {
        return pic;
    }
}
