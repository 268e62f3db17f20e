/*
 * Represents friend-related items as a single reminder entry in the conversation list. Its time
 * and summary depend on the latest TIMFriendFutureItem, its unread count is pushed in from
 * outside, and opening it starts RemindActivity.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;
import android.content.Intent;

import com.zenvotia.dichegou.activity.RemindActivity;
import com.tencent.TIMFriendFutureItem;

/**
 * 与好友相关的会话
 */

public class FriendshipConversation extends Conversation{
    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem item){
        lastMessage = item;
    }

    @Override
    public long getLastMessageTime() {
        // A null item, from the constructor or setLastMessage, gives time 0 rather than throwing.
        if (lastMessage == null) return 0;
        return lastMessage.getAddTime();
    }

    @Override
    public void readAllMessage() {
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public String getLastMessageSummary() {
        // With no item the summary is empty; with one, it is always the fixed reminder text.
        if (lastMessage == null) return "";
        String nickName = lastMessage.getProfile().getNickName();
        if (nickName.equals("")){
            nickName = lastMessage.getIdentifier();
        }
        return "您有新的提醒";
    }

    @Override
    public void navToDetail(Context context) {
        Intent intent = new Intent(context, RemindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        return "提醒";
    }

    @Override
    public String getAvatar() {
        return "";
    }

    public void setLastMessage(TIMFriendFutureItem item){
        lastMessage = item;
    }

    /**
     * Nothing here counts unread items, so the owner must keep this value current.
     */
    public void setUnreadCount(long count){
        unreadCount = count;
    }
}
