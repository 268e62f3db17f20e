/*
 * Shows the signed-in staff member's header, a reminder banner and a today-task icon, and builds
 * the chat list from the IM conversations the presenter hands to initView(List). Each load pass is
 * kept in the loading field and runs in two sequential async walks. The first keeps only C2C
 * conversations and fetches each one's nickname and avatar into conversationList. The second
 * fetches each kept conversation's latest message for summary, time and unread count, then drops
 * entries lacking a name or avatar and redraws. updateMessage patches single rows between passes
 * and asks for a full reload while a pass runs, because both walks address entries by index.
 */
package com.zenvotia.dichegou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.RemindListActivity;
import com.zenvotia.dichegou.activity.TodayTaskActivity;
import com.zenvotia.dichegou.adapter.ConversationAdapter;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.BaseFragment;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.base.NetUtil;
import com.zenvotia.dichegou.bean.Conversation;
import com.zenvotia.dichegou.bean.CustomMessage;
import com.zenvotia.dichegou.bean.EventClientEditIconBean;
import com.zenvotia.dichegou.bean.Message;
import com.zenvotia.dichegou.bean.MessageFactory;
import com.zenvotia.dichegou.bean.NomalConversation;
import com.zenvotia.dichegou.bean.RemindBean;
import com.zenvotia.dichegou.bean.TodayTaskBean;
import com.zenvotia.dichegou.presenter.ConversationPresenter;
import com.zenvotia.dichegou.utils.ChatListIconAndNickNameUtils;
import com.zenvotia.dichegou.utils.DefaultParser;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.LoginOutUtils;
import com.zenvotia.dichegou.utils.ScreenUtil;
import com.zenvotia.dichegou.utils.UserUtil;
import com.zenvotia.dichegou.view.ConversationView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupCacheInfo;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息主界面
 */
public class ConversationFragment extends BaseFragment implements ConversationView {

    Unbinder unbinder;
    /**
     * Backs the adapter directly, so positions from the ListView and the context menu index this
     * same list; every change to it needs notifyDataSetChanged.
     */
    private List<Conversation> conversationList = new LinkedList<>();
    /**
     * Entries found during the summary walk with an empty name or avatar; updataChatList removes
     * them all at the end of the pass.
     */
    private List<Conversation> invalidConversationList = new LinkedList<>();
    private LinearLayout rv_no_data;
    private TextView tvRemindNum, tvRemindMessage, tvRemindTime, tvRemindTitle;
    private ImageView ivHead;
    private ListView listView;
    private ConversationPresenter presenter;
    private ConversationAdapter conversationAdapter;
    private LinearLayout llRemin;
    private View v_divider;
    private ImageView iv_task;
    /**
     * Cursor of the nickname and avatar walk: the index in the pass's conversation list that is
     * fetched next.
     */
    private int toWhich = 0;
    private SmartRefreshLayout refresh_radar_detail;
    /**
     * Cursor of the summary walk. It indexes both the pass's conversation list and
     * conversationList, which line up once the first walk has finished.
     */
    private int summaryToWhich;
    /**
     * The conversations of the load pass under way, or null between passes. A new load replaces
     * it, and the callbacks of an older pass then stop without touching the cursors or lists.
     */
    private List<TIMConversation> loading;


    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ConversationFragment newInstance() {
        Bundle args = new Bundle();
        ConversationFragment fragment = new ConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected boolean immersionEnabled() {
        return true;
    }

    @Override
    protected void immersionInit(ImmersionBar immersionBar) {
        // Status and navigation bars share the main blue, which is why the header below is pushed
        // down by the status bar height.
        immersionBar.statusBarColor(R.color.mainBlue).navigationBarColor(R.color.mainBlue).init();
    }

    @Override
    protected void initView(View view) {
        LogUtil.i("ConversationFragment_initView()");
        // Registered once per fragment instance, though initView runs again with each rebuilt
        // view. The one-time view setup below is guarded by the adapter check instead.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter is created only here, so a null adapter marks the first build; later calls
        // skip this block and only start a refresh and a reminder query.
        if (null == conversationAdapter){
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_job = view.findViewById(R.id.tv_job);
            ivHead = view.findViewById(R.id.iv_head);
            RelativeLayout rl_info = view.findViewById(R.id.rl_info);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rl_info.getLayoutParams();
            // Top margin equal to the status bar height keeps the header out from under the
            // immersive status bar.
            layoutParams.setMargins(0, ScreenUtil.getStatusBarHeight(), 0, 0);
            rl_info.setLayoutParams(layoutParams);
            ImageView iv_today_task = view.findViewById(R.id.iv_today_task);
            // Each header field stays at its layout default when the stored user info value is
            // empty.
            String nickname = UserUtil.getUserInfoStringVal("nickname");
            if (!StringUtils.isEmpty(nickname)){
                tv_name.setText(nickname);
            }
            String type_name = UserUtil.getUserInfoStringVal("type_name");
            if (!StringUtils.isEmpty(type_name)){
                tv_job.setText(type_name);
            }
            String photo = UserUtil.getUserInfoStringVal("photo");
            if (!StringUtils.isEmpty(photo)){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher_round);
                Glide.with(DcgApp.getAppContext()).load(photo).apply(options).into(ivHead);
            }
            iv_today_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), TodayTaskActivity.class);
                    startActivity(intent);
                }
            });
            LogUtil.i("初始化了view");
            listView = view.findViewById(R.id.list);
            iv_task = view.findViewById(R.id.iv_task);
            rv_no_data = view.findViewById(R.id.rv_no_data);
            tvRemindNum =   view.findViewById(R.id.tv_remind_num);
            tvRemindMessage =   view.findViewById(R.id.tv_remind_message);
            tvRemindTime =  view.findViewById(R.id.tv_remind_time);
            tvRemindTitle =  view.findViewById(R.id.tv_remind_title);
            refresh_radar_detail = view.findViewById(R.id.refresh_radar_detail);
            // The adapter gets conversationList itself rather than a copy, so later edits to the
            // list show after notifying it.
            conversationAdapter = new ConversationAdapter(getActivity(),R.layout.item_conversation,conversationList);
            listView.setAdapter(conversationAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    LogUtil.i("聊天列表条目点击事件,打开会话界面");
                    // The clicked position is used directly as an index, relying on the adapter
                    // showing conversationList in order.
                    conversationList.get(position).navToDetail(getActivity());
                }
            });
            // The presenter calls back into this fragment through the ConversationView methods,
            // initView(List) among them.
            presenter = new ConversationPresenter(this);
            // Long presses on rows then go through onCreateContextMenu and onContextItemSelected.
            registerForContextMenu(listView);
            llRemin = view.findViewById(R.id.ll_remin);
            v_divider = view.findViewById(R.id.v_divider);
            llRemin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("ConversationFragment_点击了提醒按钮,跳转到提醒列表");
                    Intent intent = new Intent(getActivity(),RemindListActivity.class);
                    startActivity(intent);
                }
            });
            //刷新
            refresh_radar_detail.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    LogUtil.i("conversationfragment_刷新消息列表");
                    // Each pull starts a new load, whose results come back through initView(List).
                    presenter.getConversation();
                }
            });
        }
        // Runs on every view build: autoRefresh starts the refresh animation and fires the
        // listener above, so a load pass begins without a user pull.
        refresh_radar_detail.autoRefresh();
        getRemind();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("conversationFragment_onResume");
        getList();
        getRemind();
    }

    /**
     * 查询未读消息提醒
     */
    private void getRemind() {
        // Posts the token parameters to the unread-reminder endpoint. On a 200 code the banner and
        // its divider show the message, count and time, or hide when the message is empty; any
        // other code or a request error shows a toast.
        HttpParams params = new HttpParams();
        LogUtil.i("conversationFragment_获取未读消息提醒");
        EasyHttp.post("staffMine/cus/remindNoRead")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("conversationFragment_onError():"+e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String jsondata) {
                        LogUtil.i("conversationFragment_未读消息的json:" + jsondata);
                        LoginOutUtils.getCode(jsondata);
                        DefaultParser<RemindBean> parser = new DefaultParser<>();
                        RemindBean remindBean = parser.parser(jsondata, RemindBean.class);
                        int code = remindBean.getCode();
                        LogUtil.i("conversationFragment_code:"+code);
                        if (code == 200) {
                            RemindBean.DataBean data = remindBean.getData();
                            // The message text alone decides visibility; the count and time are
                            // written only when a message exists.
                            if (TextUtils.isEmpty(data.getMess())) {
                                llRemin.setVisibility(View.GONE);
                                v_divider.setVisibility(View.GONE);
                            } else {
                                llRemin.setVisibility(View.VISIBLE);
                                v_divider.setVisibility(View.VISIBLE);
                                tvRemindMessage.setText(data.getMess());
                                tvRemindNum.setText(data.getNum() + "");
                                tvRemindTime.setText(data.getTime());
                            }
                        }else {
                            ToastUtils.showShort(remindBean.getMsg());
                        }
                    }
                }) {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventClientEditIconBean bean){
        LogUtil.i("conversationfragment_refreshList");
        if (400 == bean.getEventCode()){
            LogUtil.i("conversationfragment_收到更新头像的消息");
            String photo = UserUtil.getUserInfoStringVal("photo");
            if (!StringUtils.isEmpty(photo)){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher_round)
                        .centerCrop()
                        .error(R.mipmap.ic_launcher_round);
                Glide.with(DcgApp.getAppContext()).load(photo).apply(options).into(ivHead);
            }
        }
    }

    private void getList() {
        // Posts the token parameters to the today-task endpoint and toggles iv_task from the
        // returned done rate; a non-200 code or a request error shows a toast instead.
        HttpParams params = new HttpParams();
        EasyHttp.post("staffTask/listTodayApp")
                .params(NetUtil.getTokenParams(params))
                .execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtil.i("onError: " + e.getMessage() + e.getCode());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String jsondata) {
                        LogUtil.i("今日任务获取到的json:" + jsondata);
                        LoginOutUtils.getCode(jsondata);
                        DefaultParser<TodayTaskBean> parser = new DefaultParser<>();
                        TodayTaskBean todayTaskBean = parser.parser(jsondata, TodayTaskBean.class);
                        if (todayTaskBean.getCode() == 200){
                            // Only an exact rate of 100 hides the icon; 99 or any other value
                            // shows it.
                            if (todayTaskBean.getData().getDoneRate() == 100){
                                iv_task.setVisibility(View.GONE);
                            }else {
                                iv_task.setVisibility(View.VISIBLE);
                            }
                        }else {
                            ToastUtils.showShort(todayTaskBean.getMsg());
                        }
                    }
                }) {
                });
    }

    @Override
    public void initView(List<TIMConversation> conversations) {
        LogUtil.i("presenter层从IM中获取到聊天列表后,调用initView()");
        LogUtil.i("presenter层从IM中获取到聊天列表:"+conversations.size());
        // Cleared before the walks refill them, so rows from an older pass never mix with this
        // one; the adapter is not notified until the pass ends.
        conversationList.clear();
        invalidConversationList.clear();
        // This pass takes over from any pass still running, and starts from the first entry.
        loading = conversations;
        toWhich = 0;
        summaryToWhich = 0;
        // 下拉刷新成功
        if (refresh_radar_detail.isRefreshing()) {
            refresh_radar_detail.finishRefresh();
        }
        // An empty result shows the placeholder at once; a non-empty one only unhides the list,
        // and the rows are drawn later by updataChatList.
        if (conversations.size() > 0){
            if (listView.getVisibility() == View.GONE) {
                listView.setVisibility(View.VISIBLE);
                rv_no_data.setVisibility(View.GONE);
            }
        }else {
            listView.setVisibility(View.GONE);
            rv_no_data.setVisibility(View.VISIBLE);
        }
        // With an empty list the walk ends at once: toWhich 0 is greater than size minus one, -1,
        // so both walks end straight away and updataChatList shows the placeholder.
        getListIconAndNickname(conversations);

    }

    /**
     * Walks the conversations one at a time, each step started from the previous step's callback.
     * Example with [C2C a, group g, C2C b]: a is fetched and added, toWhich becomes 1; g is
     * removed, leaving [a, b]; b, now at index 1, is fetched and added; toWhich 2 passes the end
     * and the summary walk begins with conversationList [A, B].
     */
    private void getListIconAndNickname(final List<TIMConversation> conversations) {
        LogUtil.i("ConversationFragment_getList()");
        LogUtil.i("ConversationFragment_toWhich:"+toWhich);
        if (toWhich > conversations.size() -1){
            LogUtil.i("ConversationFragment_超出了,不递归了");
            // Reset here, while the summary walk has its own cursor, which initView already set to
            // 0.
            toWhich = 0;
            getSummary(conversations);
            return;
        }
        TIMConversation timConversation = conversations.get(toWhich);
        TIMConversationType type = timConversation.getType();
        switch (type) {
            case C2C:
                ChatListIconAndNickNameUtils.getIconAndNickname(timConversation,
                        new ChatListIconAndNickNameUtils.GetIconAndNicknameSuccess() {
                    @Override
                    public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                        LogUtil.i("=========================== onSuccess ========================");
                        // A callback from a pass that has been replaced or ended stops here, so it
                        // cannot advance the cursor shared with the newer pass.
                        if (conversations != loading) return;
                        // Reads the entry at toWhich again rather than the captured
                        // timConversation; both are the same object while the check above holds.
                        NomalConversation conversation = new NomalConversation(conversations.get(toWhich));
                        // Only the first returned profile is used, one per conversation.
                        conversation.setName(timUserProfiles.get(0).getNickName());
                        conversation.setAvatar(timUserProfiles.get(0).getFaceUrl());
                        LogUtil.i("ConversationFragment_nick:"+timUserProfiles.get(0).getNickName());
                        LogUtil.i("ConversationFragment_icon:"+timUserProfiles.get(0).getFaceUrl());
                        conversationList.add(conversation);
                        LogUtil.i("ConversationFragment_conversationList.size():" + conversationList.size());
                        // Advanced only after the entry is added, keeping conversationList in the
                        // same order as the surviving conversations.
                        toWhich ++;
                        getListIconAndNickname(conversations);
                    }

                    @Override
                    public void onFail() {
                        LogUtil.i("ConversationFragment_获取头像和昵称失败");
                        if (conversations != loading) return;
                        // The pass ends here; the next load starts again from the first entry, as
                        // initView resets the cursors.
                        loading = null;
                        // The rows already fetched stay in conversationList undrawn; the summary
                        // walk and updataChatList do not run for this pass.
                        ToastUtils.showShort("获取消息列表失败");
                    }
                });
                break;
            default:
                // Only C2C conversations are listed; the others are taken out of this pass, so
                // the summary pass still finds each entry at its conversation's index.
                conversations.remove(toWhich);
                getListIconAndNickname(conversations);
                break;
        }
    }


    /**
     * Second walk: for each kept conversation, reads one message and copies its summary, timestamp
     * and the conversation's unread count onto the matching conversationList entry, then recurses
     * through summaryToWhich.
     */
    private void getSummary(final List<TIMConversation> conversations) {
        if (summaryToWhich > conversations.size() - 1){
            LogUtil.i("conversationfragment_不再获取摘要了,更新界面");
            summaryToWhich = 0;
            // Cleared before the redraw, so updateMessage and newConversation2 patch rows directly
            // again instead of starting a reload.
            loading = null;
            updataChatList();
            return;
        }
        final TIMConversation timConversation = conversations.get(summaryToWhich);
        // Requests a single message; the first of the returned messages supplies the row's summary
        // and time.
        timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i("conversationfragment_getMessage_onError:"+s);
                if (conversations != loading) return;
                // Like a conversation with no messages: the entry keeps no summary and the pass
                // moves on.
                summaryToWhich ++;
                getSummary(conversations);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                LogUtil.i("conversationfragment_getMessage_onSuccess");
                if (conversations != loading) return;
                // An empty message list leaves the entry without summary or time, and it is not
                // checked for name or avatar either.
                if (timMessages.size() > 0) {
                    Message conssage = MessageFactory.getMessage(timMessages.get(0));
                    // Same index as the conversation, since the first walk added exactly one entry
                    // per surviving conversation in order.
                    Conversation conversation = conversationList.get(summaryToWhich);
                    // Entries missing a name or an avatar are collected for removal; they still
                    // get their summary below, but updataChatList drops them.
                    if (!TextUtils.isEmpty(conversation.getName()) && !TextUtils.isEmpty(conversation.getAvatar())){

                    }else {
                        invalidConversationList.add(conversationList.get(summaryToWhich));
                    }
                    conversation.setSummary(conssage.getSummary());
                    conversation.setTime(conssage.getMessage().timestamp());
                    conversation.setUnReadNum(timConversation.getUnreadMessageNum());
                }
                summaryToWhich ++;
                getSummary(conversations);
            }
        });

    }

    /**
     * The incomplete entries are dropped; then an empty list shows the placeholder, else the list
     * is redrawn.
     */
    private void updataChatList(){
        //删除找不到头像或者昵称的数据
        conversationList.removeAll(invalidConversationList);
        // conversationList is assigned once at construction, so only the size test decides here.
        if (conversationList == null ||
                conversationList.size() == 0){
            rv_no_data.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else {
            rv_no_data.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeConversation(String identify) {
    }

    /**
     * Applies one incoming message to the list. System conversations and custom messages are
     * ignored, a null message only redraws, and during a load pass a new load is started instead.
     * Otherwise a row with the same identify gets the new summary, time and unread count and moves
     * to the top; with no such row, newConversation builds one.
     */
    @Override
    public void updateMessage(TIMMessage message) {
        LogUtil.i("ConversationFragment_updateMessage()");
        if (message == null) {
            LogUtil.i("ConversationFragment_updateMessage()_message == null");
            conversationAdapter.notifyDataSetChanged();
            return;
        }
        if (message.getConversation().getType() == TIMConversationType.System) {
            LogUtil.i("ConversationFragment_updateMessage()_TIMConversationType.System");
            return;
        }
        Message mMessage = MessageFactory.getMessage(message);
        if (mMessage instanceof CustomMessage) {
            LogUtil.i("ConversationFragment_updateMessage()_CustomMessage");
            return;
        }
        // A load pass under way rebuilds the list by index, so a new load takes the message in.
        if (loading != null) {
            presenter.getConversation();
            return;
        }
        // Wrapped only to read its identify and unread count; the existing row object, not this
        // one, stays in the list.
        NomalConversation conversation = new NomalConversation(message.getConversation());
        LogUtil.i("ConversationFragment_conversationList.size:"+conversationList.size());
        boolean flag = false;
        // Example with [A, B, C] and a message for C: at i 2 C is updated, removed and put first,
        // giving [C, A, B], and the loop ends at i 3.
        for (int i = 0; i < conversationList.size(); i++) {
            Conversation c = conversationList.get(i);
            String identify = c.getIdentify();
            String identify1 = conversation.getIdentify();
            LogUtil.i("ConversationFragment_identify1:"+identify);
            LogUtil.i("ConversationFragment_identify:"+identify1);
            //有收到最新消息
            if (identify.equals(identify1)) {
                Message mM = MessageFactory.getMessage(message);
                c.setSummary(mM.getSummary());
                c.setTime(mM.getMessage().timestamp());
                c.setUnReadNum(conversation.getUnreadNum());
                LogUtil.i("ConversationFragment_conversation.getLastMessageSummary():"+conversation.getLastMessageSummary());
                LogUtil.i("ConversationFragment_conversation.getLastMessageTime():"+conversation.getLastMessageTime());
                LogUtil.i("ConversationFragment_conversation.getUnreadNum():"+conversation.getUnreadNum());
                // Removal then insertion at 0 keeps the list's size, so the loop bound stays
                // valid.
                conversationList.remove(i);
                conversationList.add(0,  c);
                flag = true;
            }
        }
        if (flag) {
            LogUtil.i("有,更新列表");
            conversationAdapter.notifyDataSetChanged();

        } else {
            LogUtil.i("没有,添加列表");
            // The new row appears only after two more async calls, and not at all if either fails
            // or the profile is incomplete.
            newConversation(message);
        }
    }

    /**
     * Fetches the sender's profile for the message's conversation; a row is built only when a
     * first profile exists with both a nickname and a face URL, the same rule the load pass
     * applies by dropping incomplete entries.
     */
    private void newConversation(final TIMMessage message) {
        LogUtil.i("conversationfragment_newConversation()");
        final List<String> strings = new ArrayList<>();
        // A one-element list holding the conversation's identify, as the profile lookup takes a
        // list of user ids.
        strings.add(new NomalConversation(message.getConversation()).getIdentify());
        LogUtil.i("收到新消息时的strings:"+strings.toString());
        TIMFriendshipManager.getInstance().getUsersProfile(strings, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i("conversationfragment_newConversation_onError():"+s);
                // On error nothing is added; the message shows only after a later load.
                strings.clear();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                LogUtil.i("conversationfragment_newConversation");
                TIMUserProfile timUserProfile = timUserProfiles.get(0);
                if (timUserProfile == null) {
                    return;
                }
                NomalConversation conversation = new NomalConversation(message.getConversation());
                // Name and avatar are set before the emptiness checks, but an incomplete
                // conversation is discarded, never shown.
                conversation.setAvatar(timUserProfile.getFaceUrl());
                conversation.setName(timUserProfile.getNickName());
                LogUtil.i("ConversationFragment_收到新消息时获取到的昵称:"+timUserProfile.getNickName());
                LogUtil.i("ConversationFragment_收到新消息时获取到的头像:"+timUserProfile.getFaceUrl());
                if (TextUtils.isEmpty(timUserProfile.getNickName())){
                    LogUtil.i("ConversationFragment_收到新消息_获取到的昵称为空,return了");
                    return;
                }
                if (TextUtils.isEmpty(timUserProfile.getFaceUrl())){
                    LogUtil.i("ConversationFragment_收到新消息_获取到的头像为空,return了");
                    return;
                }
                newConversation2(message,conversation);
            }
        });
    }

    /**
     * Reads the conversation's message, fills summary, time and unread count, and puts the row at
     * the top; an error or an empty result adds nothing.
     */
    private void newConversation2(final TIMMessage message,final NomalConversation conversation) {
        LogUtil.i("conversationfragment_newConversation2");
        final  TIMConversation timConversation = message.getConversation();
        timConversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                LogUtil.i("conversationfragment_newConversation2_onError:"+ s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                LogUtil.i("conversationfragment_newConversation2_onSuccess");
                // Same as in updateMessage: while a load pass runs, a new load adds the row.
                if (loading != null) {
                    presenter.getConversation();
                    return;
                }
                if (timMessages.size() > 0){
                    Message conssage = MessageFactory.getMessage(timMessages.get(0));
                    conversation.setSummary(conssage.getSummary());
                    conversation.setTime(conssage.getMessage().timestamp());
                    conversation.setUnReadNum(timConversation.getUnreadMessageNum());
                    LogUtil.i("ConversationFragment_收到新消息时获取到的摘要:"+conssage.getSummary());
                    LogUtil.i("ConversationFragment_收到新消息时获取到的时间:"+conssage.getMessage().timestamp());
                    LogUtil.i("ConversationFragment_收到新消息时获取到的未读数量:"+timConversation.getUnreadMessageNum());
                    // Added at index 0 without checking for an existing row with the same
                    // identify, which updateMessage checked earlier.
                    conversationList.add(0, conversation);
                    conversationAdapter.notifyDataSetChanged();
                    if (rv_no_data.getVisibility() == View.VISIBLE) {
                        rv_no_data.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        LogUtil.i("conversationFragment_refresh");
        if (conversationList == null || conversationList.size() == 0) {
            rv_no_data.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            rv_no_data.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFriendshipMessage() {
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Conversation conversation = conversationList.get(adapterContextMenuInfo.position);
        if ((conversation instanceof NomalConversation)) {
            // Item id 1 is the delete action that onContextItemSelected checks for.
            menu.add(0, 1, 0, "删除会话");
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        NomalConversation nomalConversation = (NomalConversation) conversationList.get(info.position);
        if (item.getItemId() == 1 && nomalConversation != null) {
            // The row leaves the list only when the presenter reports the deletion succeeded;
            // refresh then swaps in the placeholder if it was the last row.
            if (presenter.delConversation(nomalConversation.getType(), nomalConversation.getIdentify())) {
                conversationList.remove(nomalConversation);
                conversationAdapter.notifyDataSetChanged();
                LogUtil.i("ConversationFragment_删除会话后刷新界面");
                refresh();
            }
        }
        // The super result is returned whether or not this method acted on the item.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    /**
     * Sums getUnreadNum over every row currently in conversationList, in a long to hold the total.
     */
    private long getTotalUnreadNum() {
        long unreadNum = 0;
        for (Conversation conversation : conversationList) {
            unreadNum += conversation.getUnreadNum();
        }
        return unreadNum;
    }
}
