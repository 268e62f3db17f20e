/*
 * Carries a String payload, passing the event type and data to BaseEventBusBean.
 */
package com.zenvotia.dichegou.bean;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

public class EventClientOffLineBean extends BaseEventBusBean<String> {


    public EventClientOffLineBean(int eventType, String data) {
        super(eventType, data);
    }
}
