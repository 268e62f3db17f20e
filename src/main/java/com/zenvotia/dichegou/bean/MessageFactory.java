package com.zenvotia.dichegou.bean;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;

/**
 * 消息工厂: the Message kind that shows a TIMMessage, chosen by its first element.
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * Never null: a message of an unknown kind is shown as a text message.
     */
    public static Message getMessage(TIMMessage message) {
        TIMElem elem = message.getElement(0);
        if (elem == null) return new TextMessage(message);
        switch (elem.getType()) {
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case Custom:
                return new CustomMessage(message);
            default:
                return new TextMessage(message);
        }
    }
}
