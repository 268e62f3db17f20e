package com.zenvotia.dichegou.im;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.event.MessageEvent;
import com.zenvotia.dichegou.fragment.ConversationFragment;

import org.junit.After;
import org.junit.Before;

import static org.robolectric.Shadows.shadowOf;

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

    /** The 消息 tab's fragment (the tab shown first). */
    protected static ConversationFragment conversations(MainActivity main) {
        Fragment index = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return (ConversationFragment) index.getChildFragmentManager().findFragmentByTag("yzs_home_tab_0");
    }

    /** Taps tab i of the main screen (0 消息 … 4 我的). */
    protected static void tab(MainActivity main, int i) {
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        tabs.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static ListView list(ConversationFragment fragment) {
        return fragment.getView().findViewById(R.id.list);
    }

    /** Row i of the conversation list, as the list draws it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold n rows. */
    protected static void waitForRows(ListView list, int n) {
        waitUntil(n + " rows", () -> list.getAdapter().getCount() == n);
    }
}
