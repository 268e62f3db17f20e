// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

/** An image, kept as a local file path (one device, so the path is readable by both sides). */
public class TIMImageElem extends TIMElem {
    private String path = "";

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
