/*
 * Wraps a ClientPreFollowBean in BaseEventBusBean, passing the event type and data to the
 * superclass.
 */
package com.zenvotia.dichegou.bean;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

public class EventClientPreFollowBean extends BaseEventBusBean<ClientPreFollowBean> {


    public EventClientPreFollowBean(int eventType, ClientPreFollowBean data) {
        super(eventType, data);
    }
}
