// Stand-in for the YzsBaseActivity library's BaseEventBusBean: a small replacement written from the
// app's call sites, because no package registry here serves that library.
package com.yzs.yzsbaseactivitylib.entity;

/** An EventBus message: an int event code plus a payload. */
public class BaseEventBusBean<T> {
    private final int eventCode;
    private final T data;

    public BaseEventBusBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
