/*
 * Base for chat conversation entries, with subclasses supplying the last message summary and time,
 * the unread count, name, avatar, navigation and read marking. Two conversations are equal when
 * they share class, identify and type, and hashCode uses the same two fields. Both fields must
 * therefore be non-null before equals, hashCode or hash collections touch an instance. The public
 * summary, unReadNum and time fields are separate storage that equals, hashCode and compareTo
 * never read.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;

import com.tencent.TIMConversationType;

public abstract class Conversation implements Comparable {

    /**
     * 是否相同的会话，群id 或者 对方id
     */
    protected String identify;
    /**
     * 会话类型：单聊 或 群聊
     */
    protected TIMConversationType type;
    /**
     * 会话名称
     */
    protected String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Conversation that = (Conversation) o;
        if (!identify.equals(that.identify)) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = identify.hashCode();
        result = result * 31 + type.hashCode();
        return result;
    }

    /**
     * Sorts the newest conversation first using getLastMessageTime, not the time field. For
     * example, with this at 100 and the other at 200, diff is 100 and the method returns 1, so
     * this one sorts after. Returning only the sign, rather than casting the long difference,
     * keeps large gaps from overflowing an int.
     */
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof Conversation))
            throw new ClassCastException();
        long diff = ((Conversation) o).getLastMessageTime() - getLastMessageTime();
        if (diff > 0)
            return 1;
        else if (diff < 0)
            return -1;
        return 0;
    }

    public String getIdentify() {
        return identify;
    }

    /**
     * 获取会话消息摘要
     */
    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    /**
     * 获取未读消息个数
     */
    public abstract long getUnreadNum();

    /**
     * 获取会话昵称
     */
    public abstract String getName();

    /**
     * 获取会话头像
     */
    public abstract String getAvatar();

    public abstract void navToDetail(Context context);

    public abstract void readAllMessage();

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String summary;

    public long getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(long unReadNum) {
        this.unReadNum = unReadNum;
    }

    public long unReadNum;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long time;

}
