package com.zenvotia.dichegou.view;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

/**
 * ChatInput calls sendText on send, sending while text is non-empty, and startSendVoice and
 * endSendVoice on voice press and release, or cancelSendVoice when the system cancels the press.
 */
public interface ChatView extends MvpView {
    void sendText();
    void sending();
    void sendPhoto();
    void sendImage();
    void startSendVoice();
    void endSendVoice();
    void cancelSendVoice();
    void sendVideo(String path);
    void sendFile();

    void showMessage(TIMMessage message);
    void showMessage(List<TIMMessage> messageList);
    void showDraft(final TIMMessageDraft draft);
    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);
}
