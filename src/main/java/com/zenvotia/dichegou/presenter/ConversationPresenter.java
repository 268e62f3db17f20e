package com.zenvotia.dichegou.presenter;

import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.view.ConversationView;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表界面逻辑: loads the conversations and hands the new messages on to the view.
 */
public class ConversationPresenter implements Observer {

    private ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
    }

    /**
     * A new message (or null, which only redraws) from MessageEvent.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            view.updateMessage((TIMMessage) data);
        }
    }

    /**
     * 获取会话列表: the C2C conversations that have messages, newest first.
     */
    public void getConversation() {
        view.initView(TIMManager.getInstance().getConversationList());
    }

    /**
     * 删除会话
     */
    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManager.getInstance().deleteConversation(type, id);
    }
}
