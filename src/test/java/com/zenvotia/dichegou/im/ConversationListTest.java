/*
 * Drives the messages tab of MainActivity under Robolectric: messages are delivered through
 * TIMManager before or after login, and the tests read the ConversationFragment's ListView rows
 * for name, last message, time, unread count and avatar. Most tests reach a listed state through
 * listed, which delivers one text per peer, logs in and waits until the list has that many rows.
 * Profile lookups answer on a background thread, so tests wait with waitForRows, settle or
 * answerLookup before reading rows. Other tests cover pull-to-refresh, long-press delete,
 * background notifications, adapter view reuse, group conversations, failed lookups and rebuilding
 * the fragment's view.
 */
package com.zenvotia.dichegou.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.MyInfoActivity;
import com.zenvotia.dichegou.adapter.ConversationAdapter;
import com.zenvotia.dichegou.bean.Conversation;
import com.zenvotia.dichegou.bean.NomalConversation;
import com.zenvotia.dichegou.fragment.ConversationFragment;
import com.zenvotia.dichegou.utils.TimeUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ImTestBase supplies the peer ids, the tab and list lookups, and the waits settle and imBusy that
 * these tests rely on.
 */
public class ConversationListTest extends ImTestBase {

    @Test
    public void theListShowsEachConversationAndTheHeaderShowsMe() {
        // The row's time is checked against this first message's timestamp, formatted by
        // TimeUtil.getTimeStr.
        TIMMessage hello = TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "你好");
        TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "在吗");
        // Both messages arrive before login, so the list must pick them up from its first load,
        // not from a live event.
        MainActivity main = login(PRE_SALE_PHONE);
        ConversationFragment fragment = conversations(main);
        View root = fragment.getView();
        // The header shows the logged-in staff member's name and job.
        assertEquals("李明", text(root, R.id.tv_name));
        assertEquals("销售顾问", text(root, R.id.tv_job));

        ListView list = list(fragment);
        waitForRows(list, 1);
        View row = row(list, 0);
        assertEquals("张伟", text(row, R.id.name));
        assertEquals("在吗", text(row, R.id.last_message));
        assertEquals(TimeUtil.getTimeStr(hello.timestamp()), text(row, R.id.message_time));
        // Two messages from one peer make a single row with an unread count of 2, and the badge is
        // shown.
        assertEquals("2", text(row, R.id.unread_num));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_num).getVisibility());
        // glideModel gives the URL that was handed to Glide; it is built from the test server's
        // base URL.
        assertEquals(server.url() + "img/wx-2001.png", glideModel(row.findViewById(R.id.avatar)));
        // The placeholder stays hidden while the list has rows.
        assertEquals(View.GONE, root.findViewById(R.id.rv_no_data).getVisibility());
    }

    @Test
    public void myNewPhotoReachesTheHeader() {
        MainActivity main = login(PRE_SALE_PHONE);
        // The header view is taken before MyInfoActivity opens, so the check below proves the
        // header already on screen is updated.
        ImageView head = conversations(main).getView().findViewById(R.id.iv_head);
        MyInfoActivity info = openFromMine(main, R.id.tv_alter, MyInfoActivity.class);
        String photo = server.url() + "img/new-face.png";
        type(info, R.id.et_photo, photo);
        clickText(info, "保存");
        // The activity finishing marks the end of the save.
        waitUntil("saving", info::isFinishing);
        assertEquals(photo, glideModel(head));
    }

    @Test
    public void pullingReloadsTheListAndAnEmptyListShowsThePlaceholder() {
        ConversationFragment fragment = listed(ZHANG_WEI, "你好");
        ListView list = list(fragment);

        // Removing the conversation on the IM side means the next pull gets nothing back.
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, ZHANG_WEI);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_radar_detail);
        refresh.autoRefresh();
        waitForRows(list, 0);
        // After an empty result the spinner must stop, the placeholder shows and the list itself
        // is hidden.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.rv_no_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aNewMessageUpdatesTheShownList() {
        ListView list = list(listed(ZHANG_WEI, "你好"));

        // A message from a peer not yet listed adds a second row at the top, with unread count 1.
        TIMManager.getInstance().deliverTextMessage(LIU_FANG, "有优惠吗");
        waitForRows(list, 2);
        View row = row(list, 0);
        assertEquals("刘芳", text(row, R.id.name));
        assertEquals("有优惠吗", text(row, R.id.last_message));
        assertEquals("1", text(row, R.id.unread_num));

        // A message from a peer already listed moves that row to the top without adding one: the
        // count stays 2 and its unread count goes from 1 to 2.
        TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "我到店了");
        idle();
        row = row(list, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("张伟", text(row, R.id.name));
        assertEquals("我到店了", text(row, R.id.last_message));
        assertEquals("2", text(row, R.id.unread_num));
    }

    @Test
    public void aLongPressDeletesTheConversation() {
        ConversationFragment fragment = listed(ZHANG_WEI, "你好", LIU_FANG, "有优惠吗");
        ListView list = list(fragment);

        // Before layout the ListView has no child views, so getChildAt(0) would return null.
        layout(list);
        // Row 0 belongs to LIU_FANG, whose message came last, so only ZHANG_WEI's row is left
        // afterwards.
        list.getChildAt(0).performLongClick();
        // The long press opens an AlertDialog whose first item is the delete action.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除会话", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        idle();

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张伟", text(row(list, 0), R.id.name));
        // The conversation is also deleted on the IM side, leaving one.
        assertEquals(1, TIMManager.getInstance().getConversationList().size());
    }

    @Test
    public void aMessageFromThePeerWhileInTheBackgroundIsNotifiedWithTheHbxSound() {
        // The callback is registered before login so that every activity started on the way is
        // collected; stopping all of them puts the app in the background.
        List<Activity> started = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Started(started));
        login(PRE_SALE_PHONE);
        for (Activity activity : started) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }

        TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "你好");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Exactly one notification is posted for the one message.
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("你好", shadowOf(n).getContentText().toString());
        assertEquals(R.mipmap.ic_icon, n.getSmallIcon().getResId());
        // The expected sound is the android.resource URI of R.raw.hbx in this package; it is read
        // from the notification's channel, because that is where the sound is held on Android O
        // and later.
        Uri hbx = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.hbx);
        assertEquals(hbx, nm.getNotificationChannel(n.getChannelId()).getSound());
    }

    @Test
    public void peersWithoutAProfileAndTypingNoticesStayOffTheList() {
        TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "你好");
        // The peer nobody_9 has no profile, so the profile pass must drop its conversation.
        TIMManager.getInstance().deliverTextMessage("nobody_9", "广告");
        MainActivity main = login(PRE_SALE_PHONE);
        ListView list = list(conversations(main));
        // Both count and name are checked, so a single row belonging to the peer without a profile
        // would not pass.
        waitUntil("the profile pass", () -> list.getAdapter().getCount() == 1
                && "张伟".equals(text(row(list, 0), R.id.name)));

        TIMManager.getInstance().deliverTextMessage("nobody_8", "广告");
        // A custom element carrying "typing" from ZHANG_WEI must not become that row's last
        // message, which stays at the earlier text.
        TIMMessage typing = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData("typing".getBytes());
        typing.addElement(elem);
        TIMManager.getInstance().deliverMessage(ZHANG_WEI, typing);
        TIMManager.getInstance().deliverTextMessage(LIU_FANG, "有优惠吗");
        // Two rows: LIU_FANG on top, nobody_8 left out.
        waitForRows(list, 2);
        assertEquals("刘芳", text(row(list, 0), R.id.name));
        assertEquals("你好", text(row(list, 1), R.id.last_message));
    }

    @Test
    public void aRowReboundToAConversationWithoutNameOrAvatarShowsNeither() {
        MainActivity main = login(PRE_SALE_PHONE);
        ListView list = list(conversations(main));
        // The adapter is built directly so that one row view can be rebound from a named
        // conversation to a bare one.
        NomalConversation named = new NomalConversation(TIMManager.getInstance().getConversation(TIMConversationType.C2C, ZHANG_WEI));
        named.setName("张伟");
        named.setAvatar(server.url() + "img/wx-2001.png");
        NomalConversation bare = new NomalConversation(TIMManager.getInstance().getConversation(TIMConversationType.C2C, LIU_FANG));
        List<Conversation> items = new ArrayList<>();
        items.add(named);
        items.add(bare);
        ConversationAdapter adapter = new ConversationAdapter(main, R.layout.item_conversation, items);

        View row = adapter.getView(0, null, list);
        assertEquals("张伟", text(row, R.id.name));
        // The first row's view is passed back as convertView, so anything left from position 0
        // must be cleared: an empty name, no Glide request and the default round launcher icon.
        row = adapter.getView(1, row, list);
        assertEquals("", text(row, R.id.name));
        ImageView avatar = row.findViewById(R.id.avatar);
        // glideModel reads the request from this tag, so null means no image load was started for
        // the bare row.
        assertNull(avatar.getTag());
        assertEquals(R.mipmap.ic_launcher_round, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aGroupConversationInTheLoadedListIsLeftOut() {
        ConversationFragment fragment = listed(ZHANG_WEI, "你好");
        ListView list = list(fragment);

        // A Group conversation is put in front of the loaded conversations and passed straight to
        // initView; only the C2C row may remain.
        List<TIMConversation> loaded = new ArrayList<>(TIMManager.getInstance().getConversationList());
        loaded.add(0, TIMManager.getInstance().getConversation(TIMConversationType.Group, "group_1"));
        fragment.initView(loaded);
        settle();
        assertRows(list, "张伟", "你好");
    }

    @Test
    public void aFailedProfileLookupLeavesTheNextPullWhole() {
        ConversationFragment fragment = listed(ZHANG_WEI, "你好", LIU_FANG, "有优惠吗");
        ListView list = list(fragment);

        // the IM session drops while the pull's pass waits for the first profile
        String me = TIMManager.getInstance().getLoginUser();
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_radar_detail);
        refresh.autoRefresh();
        // Logging out right after the pull starts makes its profile lookup fail, which shows the
        // failure toast.
        TIMManager.getInstance().logout(null);
        waitForToast("获取消息列表失败");

        // The saved identifier lets the same user log back in.
        TIMUser user = new TIMUser();
        user.setIdentifier(me);
        TIMManager.getInstance().login(0, user, "sig", null);
        // The second pull must list both peers in full, newest first: LIU_FANG, then ZHANG_WEI.
        refresh.autoRefresh();
        settle();
        assertRows(list, "刘芳", "有优惠吗", "张伟", "你好");
    }

    @Test
    public void aPullOrAMessageDuringALoadListsEachConversationOnce() {
        ConversationFragment fragment = listed(ZHANG_WEI, "你好", LIU_FANG, "有优惠吗", "wx_2004", "几点关门");
        ListView list = list(fragment);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_radar_detail);

        // Two pulls in a row must not duplicate rows; the list still holds three, newest first.
        refresh.autoRefresh();
        refresh.autoRefresh();
        settle();
        assertRows(list, "赵敏", "几点关门", "刘芳", "有优惠吗", "张伟", "你好");

        // 刘芳 writes once the pass has listed 赵敏 and 刘芳
        refresh.autoRefresh();
        answerLookup();
        answerLookup();
        // The live message must move LIU_FANG to the top with the new text while the pass still
        // under way finishes the rest, so each peer appears only once in three rows.
        TIMManager.getInstance().deliverTextMessage(LIU_FANG, "我到店了");
        settle();
        assertRows(list, "刘芳", "我到店了", "赵敏", "几点关门", "张伟", "你好");
    }

    /** Delivers a message from each peer, logs in and returns the messages tab once it lists them all. */
    private static ConversationFragment listed(String... peersAndTexts) {
        // Arguments go in pairs of peer id and text, so the step is 2; for example four strings
        // deliver two messages and wait for two rows.
        for (int i = 0; i < peersAndTexts.length; i += 2) {
            TIMManager.getInstance().deliverTextMessage(peersAndTexts[i], peersAndTexts[i + 1]);
        }
        ConversationFragment fragment = conversations(login(PRE_SALE_PHONE));
        waitForRows(list(fragment), peersAndTexts.length / 2);
        return fragment;
    }

    /** Lets the profile lookup under way answer, then runs its callback alone. */
    private static void answerLookup() {
        // Waits at most 10 seconds, polling every 10 ms, for the lookup thread to end.
        long end = System.currentTimeMillis() + 10000;
        while (imBusy()) {
            assertTrue("a lookup hangs", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked so the test fails rather than carrying on.
                throw new RuntimeException(e);
            }
        }
        // Once the lookup thread has ended, idle runs its callback on the main looper before
        // anything else is delivered.
        idle();
    }

    /** Checks the names and last messages of the rows, in order. */
    private static void assertRows(ListView list, String... namesAndMessages) {
        // The row count must be half the number of arguments; row i is checked against names at
        // index 2i and messages at 2i + 1.
        assertEquals(namesAndMessages.length / 2, list.getAdapter().getCount());
        for (int i = 0; i < namesAndMessages.length / 2; i++) {
            View row = row(list, i);
            assertEquals(namesAndMessages[2 * i], text(row, R.id.name));
            assertEquals(namesAndMessages[2 * i + 1], text(row, R.id.last_message));
        }
    }

    @Test
    public void aRebuiltViewLoadsTheListAgain() {
        ConversationFragment fragment = listed(ZHANG_WEI, "你好");
        ListView list = list(fragment);

        // Detaching and then attaching with commitNow tears down and rebuilds the fragment's view
        // at once, which should make it load the list again.
        FragmentManager fm = fragment.getFragmentManager();
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张伟", text(row(list, 0), R.id.name));
    }

    /** The model of the Glide request last made for the view. */
    static Object glideModel(View view) {
        // Reads, by reflection, the model field of the request object kept in the view's tag.
        return ReflectionHelpers.getField(view.getTag(), "model");
    }

    /** Collects the activities that start. */
    private static class Started implements Application.ActivityLifecycleCallbacks {
        /**
         * The caller's list, filled in the order activities start.
         */
        private final List<Activity> started;

        Started(List<Activity> started) {
            this.started = started;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only starts are recorded; every other callback does nothing.
            started.add(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
