/*
 * Contract for a conversation list screen, extending MvpView: it receives the initial
 * conversations, then message, group, friendship, removal and refresh updates.
 */
package com.zenvotia.dichegou.view;

import com.tencent.TIMConversation;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;

import java.util.List;

public interface ConversationView extends MvpView {

    void initView(List<TIMConversation> conversationList);

    void updateMessage(TIMMessage message);

    void updateGroupInfo(TIMGroupCacheInfo info);

    void updateFriendshipMessage();

    void removeConversation(String identify);

    void refresh();
}
