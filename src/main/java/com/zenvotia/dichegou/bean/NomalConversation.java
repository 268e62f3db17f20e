/*
 * Adapts an IM conversation with a friend or group to the app's Conversation type. The constructor
 * copies its type and peer id. The last-message getters ask the IM conversation for its newest
 * stored message and turn it into a summary through MessageFactory. Opening it starts the chat
 * screen with the peer id, name and type.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;

import com.zenvotia.dichegou.activity.ChatActivity;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * 好友或群聊的会话
 */
public class NomalConversation extends Conversation {

    private TIMConversation conversation;
    /**
     * avatar is not read from the IM conversation; it stays null until setAvatar is called.
     */
    private String avatar;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }

    public TIMConversationType getType() {
        return type;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 跳转到聊天界面
     */
    @Override
    public void navToDetail(Context context) {
        // name may still be null here if setName was never called.
        ChatActivity.navToChat(context, identify, name, type);
    }

    /**
     * The summary of the newest stored message, "" when there is none.
     */
    @Override
    public String getLastMessageSummary() {
        // getLastMsgs(1) asks for only the newest stored message; an empty list means there is no
        // history and gives "" instead of failing on get(0).
        List<TIMMessage> last = conversation.getLastMsgs(1);
        if (last.isEmpty()) return "";
        return MessageFactory.getMessage(last.get(0)).getSummary();
    }

    /**
     * The newest stored message's time in seconds, 0 when there is none.
     */
    @Override
    public long getLastMessageTime() {
        List<TIMMessage> last = conversation.getLastMsgs(1);
        if (last.isEmpty()) return 0;
        // The result is the message's timestamp in seconds; an empty conversation returns 0
        // instead.
        return last.get(0).timestamp();
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        conversation.setReadMessage();
    }
}
