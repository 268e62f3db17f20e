// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

/** App-defined data, e.g. a typing notice (send those with TIMConversation.sendOnlineMessage). */
public class TIMCustomElem extends TIMElem {
    private byte[] data;
    private String desc = "";

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }
}
