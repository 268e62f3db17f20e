package com.zenvotia.dichegou.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotia.dichegou.adapter.CompanyInfoAdapter;

/**
 * A picture tile. type 1 is a URL already saved on the server, type 2 a local file not yet
 * uploaded.
 */
public class CompanyInfoPicBean implements MultiItemEntity {
    private String pic;
    private int type;

    public CompanyInfoPicBean(String pic, int type) {
        this.pic = pic;
        this.type = type;
    }

    /**
     * A local file just picked.
     */
    public CompanyInfoPicBean(String pic) {
        this(pic, 2);
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    /**
     * Always 0, the picture view type of CompanyInfoAdapter.
     */
    @Override
    public int getItemType() {
        return CompanyInfoAdapter.TYPE_LEVEL_0;
    }
}
