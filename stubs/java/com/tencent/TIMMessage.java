// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message: a list of elements plus sender, time (seconds), status and read flag.
 * A new message belongs to the logged-in user (isSelf) until TIMManager.deliverMessage marks it
 * as coming from a peer. getConversation() is null until the message is sent or delivered.
 */
public class TIMMessage {
    private static final AtomicLong SEQ = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<TIMElem>();
    private long order = SEQ.incrementAndGet();
    private long timestamp = System.currentTimeMillis() / 1000;
    private String sender;
    private boolean self = true;
    private boolean read = true;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;

    public TIMMessage() {
        String me = TIMManager.getInstance().getLoginUser();
        sender = me == null ? "" : me;
    }

    /** Returns 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    /** The element at index i, or null when out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return self;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    /** The conversation (seen from this device's user) the message is stored in, or null. */
    public TIMConversation getConversation() {
        return conversation;
    }

    /** Own messages: the own profile; others: the last profile fetched for the sender, or null. */
    public TIMUserProfile getSenderProfile() {
        return TIMFriendshipManager.getInstance().cachedProfile(sender, self);
    }

    /** Always null: the stand-in has only one-to-one conversations. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return null;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** Own messages are always read; incoming ones until TIMConversation.setReadMessage. */
    public boolean isRead() {
        return read;
    }

    /** Deletes the message from its conversation. True if it was stored. */
    public boolean remove() {
        boolean removed = conversation != null && conversation.removeMessage(this);
        if (removed) status = TIMMessageStatus.HasDeleted;
        return removed;
    }

    // ---- used by the stand-in itself ----

    /** Grows with every stored message; orders the conversation list. */
    long order() {
        return order;
    }

    void markSending(TIMConversation conv) {
        conversation = conv;
        String me = TIMManager.getInstance().getLoginUser();
        sender = me == null ? "" : me;
        self = true;
        read = true;
        order = SEQ.incrementAndGet();
        timestamp = System.currentTimeMillis() / 1000;
        status = TIMMessageStatus.Sending;
    }

    void markIncoming(TIMConversation conv, String from) {
        conversation = conv;
        sender = from;
        self = false;
        read = false;
        order = SEQ.incrementAndGet();
        timestamp = System.currentTimeMillis() / 1000;
        status = TIMMessageStatus.SendSucc;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    void setRead() {
        read = true;
    }
}
