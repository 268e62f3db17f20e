// Stand-in for the UMeng social SDK (com.umeng.socialize). WeChat sign-in and sharing are a
// service that is not rebuilt here and no registry here serves that SDK, so this is a small
// replacement with only what the app uses.
package com.umeng.socialize.media;

/** A WeChat mini program to share; url is the fallback web page for old clients. */
public class UMMin extends BaseMediaObject {
    private final String url;
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "UMMin{url=" + url + ", path=" + path + ", userName=" + userName + ", title=" + title
                + ", description=" + description + "}";
    }
}
