// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import java.util.List;

/**
 * onRefresh: fired once after each successful login (local data ready).
 * onRefreshConversation: fired with the conversation a delivered message changed.
 */
public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
