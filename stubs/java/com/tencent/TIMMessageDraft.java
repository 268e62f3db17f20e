// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/** Unsent input kept on a conversation (TIMConversation.setDraft / getDraft). */
public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<TIMElem>();

    public void addElem(TIMElem elem) {
        if (elem != null) elems.add(elem);
    }

    public List<TIMElem> getElems() {
        return elems;
    }
}
