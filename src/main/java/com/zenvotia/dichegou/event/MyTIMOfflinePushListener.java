/*
 * Handles offline push notifications from the Tencent IM SDK: it logs each arrival, then posts a
 * system notification through the application context using the app icon.
 */
package com.zenvotia.dichegou.event;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.utils.LogUtil;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;

public class MyTIMOfflinePushListener implements TIMOfflinePushListener {

    @Override
    public void handleNotification(final TIMOfflinePushNotification notification) {
        LogUtil.i("MyTIMOfflinePushListener_收到一个新消息");
        notification.doNotify(DcgApp.getAppContext(), R.mipmap.ic_icon);
    }
}
