/*
 * Asks TIMFriendshipManager for the profile of a conversation's peer and passes the answered list
 * to the caller's callback. On error it logs the code and message and calls onFail, which gets no
 * details.
 */
package com.zenvotia.dichegou.utils;

import com.tencent.TIMConversation;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会话列表中对方的头像和昵称
 */
public class ChatListIconAndNickNameUtils {

    /**
     * No instances are made; the class only offers a static method.
     */
    private ChatListIconAndNickNameUtils() {
    }

    /**
     * Asks the IM for the profile of the conversation's peer; onSuccess gets one profile per id
     * asked for, so exactly one here.
     */
    public static void getIconAndNickname(TIMConversation conversation, final GetIconAndNicknameSuccess callBack) {
        // getUsersProfile takes a list of ids, so a one-element list asks for the peer alone.
        List<String> users = new ArrayList<>();
        users.add(conversation.getPeer());
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i("ChatListIconAndNickNameUtils_获取资料失败:" + i + s);
                callBack.onFail();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                callBack.onSuccess(timUserProfiles);
            }
        });
    }

    public interface GetIconAndNicknameSuccess {
        void onSuccess(List<TIMUserProfile> timUserProfiles);

        void onFail();
    }
}
