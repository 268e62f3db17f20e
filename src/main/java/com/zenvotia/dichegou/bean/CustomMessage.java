/*
 * Wraps an IM custom message that carries the typing notice as UTF-8 bytes and classifies received
 * messages by comparing that payload to the typing text; it draws nothing in the chat row and its
 * summary is empty.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;

import com.zenvotia.dichegou.adapter.ChatAdapter;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import java.nio.charset.Charset;

/**
 * 自定义消息: the typing notice. It has no row and no summary.
 */
public class CustomMessage extends Message {

    private static final String TYPING = "typing";

    private Type type;

    public CustomMessage(TIMMessage message) {
        this.message = message;
        byte[] data = ((TIMCustomElem) message.getElement(0)).getData();
        // Only a payload that decodes exactly to "typing" gives TYPING; null data or any other
        // bytes give INVALID.
        type = data != null && TYPING.equals(new String(data, Charset.forName("UTF-8"))) ? Type.TYPING : Type.INVALID;
    }

    /**
     * The payload written is always the typing text, whatever type is passed in; only the type
     * field follows the argument.
     */
    public CustomMessage(Type type) {
        this.type = type;
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(TYPING.getBytes(Charset.forName("UTF-8")));
        message.addElement(elem);
    }

    public Type getType() {
        return type;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public String getSummary() {
        return "";
    }

    @Override
    public void save() {

    }

    public enum Type {
        TYPING,
        INVALID,
    }
}
