/*
 * Wraps a ClientAfterOfferBean in BaseEventBusBean, passing the event type and data straight to
 * the superclass.
 */
package com.zenvotia.dichegou.bean;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

public class EventClientAfterOfferBean extends BaseEventBusBean<ClientAfterOfferBean> {


    public EventClientAfterOfferBean(int eventType, ClientAfterOfferBean data) {
        super(eventType, data);
    }
}
