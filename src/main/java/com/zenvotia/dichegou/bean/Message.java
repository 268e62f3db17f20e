/*
 * Wraps a TIMMessage with the display state a chat row needs: whether a time header shows, an
 * optional description under own bubbles, and avatar loading. Subclasses supply showMessage, save
 * and getSummary, while getBubbleView prepares a ChatAdapter row and hands back the left or right
 * bubble for the content. Call setHasTime with the previous message before binding, since
 * getBubbleView reads hasTime. The avatar and group sender name arrive later through an
 * asynchronous profile lookup that changes only the row still showing this message.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.ChatAdapter;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.TimeUtil;
import com.zenvotia.dichegou.utils.UserUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public abstract class Message {

    protected final String TAG = "Message";

    private boolean hasTime;
    private String desc;
    private String pic;
    /**
     * Set in this package by subclasses; most methods use it without a null check, and only
     * remove() tests for null.
     */
    TIMMessage message;

    public TIMMessage getMessage(){
        return message;
    }

    public RelativeLayout getBubbleView(final ChatAdapter.ViewHolder viewHolder) {
        LogUtil.i("Message_getBubbleView()_在这个方法中设置显示聊天列表头像和消息");
        viewHolder.systemMessage.setVisibility(hasTime?View.VISIBLE:View.GONE);
        // The time text is set even when the header is hidden, so it is ready once hasTime turns
        // true.
        viewHolder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        showDesc(viewHolder);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .centerCrop()
                .error(R.mipmap.ic_launcher_round);

        List<String> strings = new ArrayList<>();
        strings.add(message.getSender());

        // The panels depend only on isSelf, so they are set now, also when the lookup fails.
        viewHolder.leftPanel.setVisibility(message.isSelf() ? View.GONE : View.VISIBLE);
        viewHolder.rightPanel.setVisibility(message.isSelf() ? View.VISIBLE : View.GONE);
        // The row now shows this message; a late answer for a message it showed before is dropped.
        viewHolder.message = this;
        // The profile lookup is asynchronous: avatars are set after this method has already
        // returned the bubble. On error nothing more is changed.
        TIMFriendshipManager.getInstance().getUsersProfile(strings, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {}

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                if (viewHolder.message != Message.this) return;
                // Only one sender id was requested, so only the first profile is read; the list is
                // expected to be non-empty.
                TIMUserProfile timUserProfile = timUserProfiles.get(0);
                pic = timUserProfile.getFaceUrl();
                if (message.isSelf()) {
                    LogUtil.i("getBubbleView()_是自己:"+pic);
                    viewHolder.leftPanel.setVisibility(View.GONE);
                    viewHolder.rightPanel.setVisibility(View.VISIBLE);
                    // For own messages the avatar comes from the locally stored "photo" user info,
                    // not from the looked-up face URL.
                    Glide.with(DcgApp.getAppContext())
                            .load(UserUtil.getUserInfoStringVal("photo"))
                            .apply(options)
                            .into(viewHolder.rightAvatar);
                } else {
                    LogUtil.i("getBubbleView()_不是自己:"+pic);
                    viewHolder.leftPanel.setVisibility(View.VISIBLE);
                    viewHolder.rightPanel.setVisibility(View.GONE);
                    // With an empty face URL nothing is loaded, so the left avatar keeps whatever
                    // image the view already held.
                    if(!TextUtils.isEmpty(pic)){
                        Glide.with(DcgApp.getAppContext())
                                .load(pic)
                                .apply(options)
                                .into(viewHolder.leftAvatar);
                    }else{
                        LogUtil.i("getBubbleView()_不是自己_获取到的头像地址为空");
                    }
                    //群聊显示昵称，昵称设置备注后显示备注，否则显示本名
                    if (message.getConversation().getType() == TIMConversationType.Group){
                        viewHolder.sender.setVisibility(View.VISIBLE);
                        // Falls back in order: group name card, then nickname, then sender id. For
                        // example, an empty name card with nickname "A" shows "A", and both empty
                        // shows the raw id. getNameCard is expected to return non-null here.
                        String nameCard = "";
                        if (message.getSenderGroupMemberProfile() != null) {
                            nameCard = message.getSenderGroupMemberProfile().getNameCard();
                        }
                        if (nameCard.equals("") && message.getSenderProfile() != null){
                            nameCard = message.getSenderProfile().getNickName();
                        }
                        if (nameCard.equals("")){
                            nameCard = message.getSender();
                        }
                        viewHolder.sender.setText(nameCard);
                    } else {
                        viewHolder.sender.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The bubble is chosen synchronously from isSelf, so the caller can fill it before the
        // lookup answers.
        if (message.isSelf()) {
            return viewHolder.rightMessage;

        }
        return viewHolder.leftMessage;
    }

    public String getSender(){
        // A null sender becomes "" so callers can compare or display it without checks.
        if (message.getSender() == null) return "";
        return message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean getHasTime(){
        return hasTime;
    }

    public abstract void showMessage(ChatAdapter.ViewHolder holder, Context context);

    public boolean isSelf(){
        return message.isSelf();
    }

    public abstract void save();

    public void remove(){
        if (message != null) message.remove();
    }

    /**
     * The first message, with no previous one, always shows a time header. Otherwise the header
     * shows only when the gap exceeds 5*60 in timestamp() units: 1000 then 1300 gives 300 and no
     * header, while 1000 then 1301 shows it.
     */
    public void setHasTime(TIMMessage preMessage){
        if (preMessage == null){
            hasTime = true;
            return;
        }
        hasTime = (message.timestamp() - preMessage.timestamp() > 5*60);
    }

    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }

    public void showStatus(ChatAdapter.ViewHolder holder){
        // Statuses other than these three leave both indicators as they were. A failed send also
        // hides the left panel.
        switch (message.status()){
            case Sending:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                holder.error.setVisibility(View.VISIBLE);
                holder.sending.setVisibility(View.GONE);
                holder.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public abstract String getSummary();

    private void showDesc(ChatAdapter.ViewHolder holder){
        // A null or empty description hides the view; only the right-hand (own) side has one.
        if (desc == null || desc.equals("")) {
            holder.rightDesc.setVisibility(View.GONE);
        } else {
            holder.rightDesc.setVisibility(View.VISIBLE);
            holder.rightDesc.setText(desc);
        }
    }

    /**
     * Each getBubbleView call rebinds the row and starts its own profile lookup. Both return the
     * same bubble, which is emptied and loses its click listener before a subclass refills it.
     */
    protected void clearView(ChatAdapter.ViewHolder holder){
        getBubbleView(holder).removeAllViews();
        getBubbleView(holder).setOnClickListener(null);
    }
}
