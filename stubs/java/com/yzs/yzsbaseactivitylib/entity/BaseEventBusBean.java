// Stand-in for the YzsBaseActivity library's BaseEventBusBean: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.entity;

/** An EventBus message: an int event code plus a payload. */
public class BaseEventBusBean<T> {
    private int eventCode;
    private T data;

    public BaseEventBusBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
