package com.zenvotia.dichegou.im;

import android.view.View;
import android.widget.ListView;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.fragment.ConversationFragment;

import org.junit.After;
import org.junit.Before;

/**
 * Steps of the message tab and the chat that the tests share. The IM stand-in lives as long as the
 * JVM, so each test starts with no conversations and leaves no observers behind.
 */
public abstract class ImTestBase extends AppTestBase {

    /** Seeded radar visitors of the pre-sale staff, with their IM ids. */
    protected static final String ZHANG_WEI = "wx_2001";
    protected static final String LIU_FANG = "wx_2002";

    @Before
    public void noConversations() {
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            TIMManager.getInstance().deleteConversation(c.getType(), c.getPeer());
        }
    }

    @After
    public void noObservers() {
        MessageEvent.getInstance().clear();
    }

    /** The 消息 tab's fragment. */
    protected static ConversationFragment conversations(MainActivity main) {
        return (ConversationFragment) openTab(main, 0);
    }

    protected static ListView list(ConversationFragment fragment) {
        return fragment.getView().findViewById(R.id.list);
    }

    /** Waits for the list to hold n rows. */
    protected static void waitForRows(ListView list, int n) {
        waitUntil(n + " rows", () -> list.getAdapter().getCount() == n);
    }

    /** Lays the list out, so that its first rows have views. */
    protected static void layout(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
    }

    /** Taps row i of a list. */
    protected static void clickRow(ListView list, int i) {
        layout(list);
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
    }
}
