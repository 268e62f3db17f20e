/*
 * Wraps a ClientPreOfferBean in BaseEventBusBean, passing the event type and data to the
 * superclass.
 */
package com.zenvotia.dichegou.bean;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

public class EventClientPreOfferBean extends BaseEventBusBean<ClientPreOfferBean> {


    public EventClientPreOfferBean(int eventType, ClientPreOfferBean data) {
        super(eventType, data);
    }
}
