// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation with one peer, seen from this device's user. Messages are kept in memory,
 * oldest first; they outlive logout but not the process. Get one from
 * TIMManager.getConversation(type, peer).
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<TIMMessage>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** The other party's identifier. */
    public String getPeer() {
        return peer;
    }

    /**
     * Up to count messages older than last (or the newest ones when last is null), newest first.
     * Never a null list; empty when there are none (or last is not stored here). Answers at once
     * when called on the main thread, else posts to it.
     */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        if (cb == null) return;
        final List<TIMMessage> out = older(count, last);
        TIMManager.answer(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(out);
            }
        });
    }

    /** The newest count messages, newest first, synchronously. */
    public List<TIMMessage> getLastMsgs(long count) {
        return older((int) Math.min(count, Integer.MAX_VALUE), null);
    }

    /** Incoming messages not yet marked read. */
    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.isRead()) n++;
        }
        return n;
    }

    /** Marks every message read. */
    public void setReadMessage() {
        for (TIMMessage m : messages) {
            m.setRead();
        }
    }

    /**
     * Stores msg here as sent by the logged-in user (status Sending, then SendSucc when the
     * callback runs, on the main thread). Fails with TIMManager.ERR_NOT_LOGGED_IN when nobody is
     * logged in. The message listeners are not told about own messages.
     */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        if (!prepareSend(msg, cb)) return;
        messages.remove(msg); // a resend moves it to the end
        messages.add(msg);
        finishSend(msg, cb);
    }

    /** Like sendMessage, but the message is not stored (typing notices and the like). */
    public void sendOnlineMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        if (!prepareSend(msg, cb)) return;
        finishSend(msg, cb);
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    /** Keeps (or, with null, clears) the unsent input. */
    public void setDraft(TIMMessageDraft draft) {
        this.draft = draft;
    }

    // ---- used by the stand-in itself ----

    private boolean prepareSend(TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        final int code;
        final String desc;
        if (msg == null) {
            code = TIMManager.ERR_INVALID_PARAM;
            desc = "message is null";
        } else if (TIMManager.getInstance().getLoginUser() == null) {
            code = TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else {
            msg.markSending(this);
            return true;
        }
        if (msg != null) msg.setStatus(TIMMessageStatus.SendFail);
        if (cb != null) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
        return false;
    }

    private void finishSend(final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb) {
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                msg.setStatus(TIMMessageStatus.SendSucc);
                if (cb != null) cb.onSuccess(msg);
            }
        });
    }

    private List<TIMMessage> older(int count, TIMMessage last) {
        List<TIMMessage> out = new ArrayList<TIMMessage>();
        int end = messages.size();
        if (last != null) {
            end = messages.indexOf(last);
            if (end < 0) end = 0;
        }
        for (int i = end - 1; i >= 0 && out.size() < count; i--) {
            out.add(messages.get(i));
        }
        return out;
    }

    void addIncoming(TIMMessage msg) {
        messages.add(msg);
    }

    boolean removeMessage(TIMMessage msg) {
        return messages.remove(msg);
    }

    void clear() {
        messages.clear();
        draft = null;
    }

    boolean isEmpty() {
        return messages.isEmpty();
    }

    /** Order of the newest message (the last one appended); larger is newer. */
    long lastOrder() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).order();
    }
}
