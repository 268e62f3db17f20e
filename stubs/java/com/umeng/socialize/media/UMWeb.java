// Stand-in for the UMeng social SDK (com.umeng.socialize). WeChat sign-in and sharing are a
// service that is not rebuilt here and no registry here serves that SDK, so this is a small
// replacement with only what the app uses.
package com.umeng.socialize.media;

/** A web page to share. */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "UMWeb{url=" + url + ", title=" + title + ", description=" + description + "}";
    }
}
