/*
 * Shows a text message as a 16 sp text view in the chat bubble and builds outgoing messages from a
 * single text element. Both the row and the conversation summary come from getSummary, which joins
 * every element's text in order.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.ChatAdapter;
import com.zenvotia.dichegou.base.DcgApp;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

/**
 * 文本消息 (its emoticons show as their summary)
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param s 需要发送的文本
     */
    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        TextView tv = new TextView(DcgApp.getAppContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Own messages use white text and others black, so the colour follows isSelf.
        tv.setTextColor(DcgApp.getAppContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        // The shown text is the summary, so an emoticon appears as its placeholder string rather
        // than as an image.
        tv.setText(getSummary());
        getBubbleView(viewHolder).addView(tv);
        showStatus(viewHolder);
    }

    /**
     * The texts of the elements in order, each emoticon as [表情].
     */
    @Override
    public String getSummary() {
        StringBuilder result = new StringBuilder();
        // Walks every element, not just the first: elements text "hi", an emoticon and text "!"
        // give "hi", then the placeholder, then "!".
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                result.append(((TIMTextElem) elem).getText());
            } else {
                // Any element that is not text, not only an emoticon, gets the emoticon
                // placeholder.
                result.append(DcgApp.getAppContext().getString(R.string.summary_face));
            }
        }
        return result.toString();
    }

    @Override
    public void save() {

    }
}
