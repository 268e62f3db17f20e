// Stand-in for the UMeng social SDK (com.umeng.socialize). WeChat sign-in and sharing are a
// service that is not rebuilt here and no registry here serves that SDK, so this is a small
// replacement with only what the app uses.
package com.umeng.socialize.media;

/** Common part of the shareable media: a title, a description and a thumbnail. */
public abstract class BaseMediaObject {
    protected String title;
    protected String description;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
