/*
 * Reacts to IM user status changes. A forced offline is logged and broadcast on the default
 * EventBus as an EventClientOffLineBean with code 500 and text "offLine". Signature expiry is only
 * logged.
 */
package com.zenvotia.dichegou.event;

import com.zenvotia.dichegou.bean.EventClientOffLineBean;
import com.zenvotia.dichegou.utils.LogUtil;
import com.tencent.TIMUserStatusListener;

import org.greenrobot.eventbus.EventBus;

public class MyTIMUserStatusListener implements TIMUserStatusListener {
    @Override
    public void onForceOffline() {
        LogUtil.i("MyTIMUserStatusListener_onForceOffline");
        EventBus.getDefault().post(new EventClientOffLineBean(500, "offLine"));
    }

    @Override
    public void onUserSigExpired() {
        LogUtil.i("onUserSigExpired");
    }
}
