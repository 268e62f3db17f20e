/*
 * Renders conversation rows in a ListView, showing name, avatar, last-message summary, time and an
 * unread badge for each Conversation. getView reuses a recycled row when one is given. Otherwise
 * it inflates the layout and caches the child views in a ViewHolder stored as the row's tag. The
 * last row view and holder are kept in fields, and getNickname's callback later writes to them, so
 * it updates whichever row was bound most recently. The badge follows the same rule in both
 * places: hidden at zero, a small background below 10, a wider one from 10, and a fixed string
 * above 99.
 */
package com.zenvotia.dichegou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.Conversation;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.TimeUtil;
import com.zenvotia.dichegou.view.CircleImageView;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表页适配器。
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    /**
     * Layout id passed to the constructor and inflated for every new row.
     */
    private int resourceId;
    private View view;
    /**
     * Holder of the row that getView bound last. It is shared with getNickname's asynchronous
     * callback.
     */
    private ViewHolder viewHolder;
    
    public ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    /**
     * 在该方法中设置会话列表的名称，头像，以及消息预览和未读计数。
     * @return 当前显示的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, set when it was first inflated
        // below.
        if(null!=convertView){
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }else {
            // Inflating with a null parent drops the root's layout parameters, and ListView then
            // applies its own defaults.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = view.findViewById(R.id.name);
            viewHolder.avatar = view.findViewById(R.id.avatar);
            viewHolder.lastMessage = view.findViewById(R.id.last_message);
            viewHolder.time = view.findViewById(R.id.message_time);
            viewHolder.unread = view.findViewById(R.id.unread_num);
            view.setTag(viewHolder);
        }

        // The item must be non-null, because its getters are called below without a check.
        final Conversation data = getItem(position);
        LogUtil.i("ConversationAdapter_data.getName():" + data.getName());
        LogUtil.i("ConversationAdapter_data.getAvatar():" + data.getAvatar());

        // An empty name clears the name view, so a recycled row shows no earlier name.
        if (!TextUtils.isEmpty(data.getName())) {
            viewHolder.tvName.setText(data.getName());
        } else {
            viewHolder.tvName.setText("");
        }

        //头像
        if (!TextUtils.isEmpty(data.getAvatar())) {
            // The placeholder shows while the avatar loads, and the same icon shows if the load
            // fails. centerCrop fills the avatar view.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher_round)
                    .centerCrop()
                    .error(R.mipmap.ic_launcher_round);

            Glide.with(DcgApp.getAppContext())
                    .load(data.getAvatar())
                    .apply(options)
                    .into(viewHolder.avatar);
        } else {
            // No avatar: the row's earlier load is dropped and the placeholder shown.
            Glide.with(DcgApp.getAppContext()).clear(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.mipmap.ic_launcher_round);
        }
            
            //此处更新未读计数
            long unRead = data.getUnReadNum();
            LogUtil.i("ConversationAdapter:unRead:" + unRead);
            // Example: 0 hides the badge but keeps its space, 7 shows "7" on point1, and 42 shows
            // "42" on point2. 150 shows point2 with the time_more string.
            if(unRead <= 0){
                viewHolder.unread.setVisibility(View.INVISIBLE);
            }else{
                viewHolder.unread.setVisibility(View.VISIBLE);
                String text = String.valueOf(unRead);
                if(unRead < 10){
                    viewHolder.unread.setBackgroundResource(R.drawable.point1);
                }else{
                    viewHolder.unread.setBackgroundResource(R.drawable.point2);
                    if(unRead > 99){
                        text = getContext().getResources().getString(R.string.time_more);
                    }
                }
                viewHolder.unread.setText(text);
            }
            
            //显示消息摘要
            viewHolder.lastMessage.setText(data.getSummary());
            LogUtil.i("ConversationAdapter:Summary:" + data.getLastMessageSummary());
            //显示时间
            viewHolder.time.setText(TimeUtil.getTimeStr(data.getTime()));
            LogUtil.i("ConversationAdapter:time:" + TimeUtil.getTimeStr(data.getLastMessageTime()));
        return view;

    }

    /**
     * Asks TIMFriendshipManager for the profile of this conversation's identifier. On success it
     * rewrites name, avatar, summary, time and badge. Errors are ignored and leave the row as it
     * was.
     */
    private void getNickname(final Conversation data) {
        LogUtil.i("ConversationAdapter_getNickname()");
        List<String> users=new ArrayList<>();
        users.add(data.getIdentify());
        TIMFriendshipManager.getInstance().getUsersProfile(users, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                LogUtil.i("======================== onSuccess ==========================");
                // Only one id was requested, so the first profile is taken. The returned list must
                // not be empty.
                TIMUserProfile profile = timUserProfiles.get(0);
                if(profile==null)
                    return;

                // Writes to whatever holder is in the field when the callback runs, not to a
                // holder captured when the request started.
                viewHolder.tvName.setText(profile.getNickName());
                LogUtil.i("ConversationAdapter:NickName:" + profile.getNickName());

                LogUtil.i("ConversationAdapter:icon:"+profile.getFaceUrl());
                Glide.with(DcgApp.getAppContext()).load(profile.getFaceUrl()).into(viewHolder.avatar);

                //显示消息摘要
                viewHolder.lastMessage.setText(data.getLastMessageSummary());
                LogUtil.i("ConversationAdapter:Summary:" + data.getLastMessageSummary());
                //显示时间
                viewHolder.time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));
                LogUtil.i("ConversationAdapter:time:" + TimeUtil.getTimeStr(data.getLastMessageTime()));

                //此处更新未读计数
                long unRead = data.getUnreadNum();
                LogUtil.i("ConversationAdapter:unRead:" + unRead);
                if(unRead <= 0){
                    viewHolder.unread.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.unread.setVisibility(View.VISIBLE);
                    String text = String.valueOf(unRead);
                    if(unRead < 10){
                        viewHolder.unread.setBackgroundResource(R.drawable.point1);
                    }else{
                        viewHolder.unread.setBackgroundResource(R.drawable.point2);
                        if(unRead > 99){
                            text = getContext().getResources().getString(R.string.time_more);
                        }
                    }
                    viewHolder.unread.setText(text);
                }
            }
        });
    }

    /**
     * Caches the five child views of one row so that getView can skip findViewById when the row is
     * reused.
     */
    public class ViewHolder {
        public CircleImageView avatar;
        public TextView tvName;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;
    }
}
