/*
 * Builds one shared instance lazily. On creation it registers with TIMManager as a message
 * listener, then passes on each new message to its observers as a separate notification. clear()
 * unregisters it and drops the instance, so the next getInstance() builds and registers a new one.
 */
package com.zenvotia.dichegou.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Observes the IM's new messages and hands each on to its observers.
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // Observable clears the changed flag after each notify and skips notifying while it is
            // unset, so it must be set again for every message.
            setChanged();
            notifyObservers(item);
        }
        return false;
    }

    /**
     * Stops observing, after a logout.
     */
    public void clear() {
        TIMManager.getInstance().removeMessageListener(this);
        deleteObservers();
        instance = null;
    }
}
