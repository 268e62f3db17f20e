package com.zenvotia.dichegou.im;

import android.widget.ListView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.fragment.ConversationFragment;

/**
 * Steps of the message tab and the chat that the tests share.
 */
public abstract class ImTestBase extends AppTestBase {

    /** Seeded radar visitors of the pre-sale staff, with their IM ids. */
    protected static final String ZHANG_WEI = "wx_2001";
    protected static final String LIU_FANG = "wx_2002";

    /** The 消息 tab's fragment. */
    protected static ConversationFragment conversations(MainActivity main) {
        return (ConversationFragment) openTab(main, 0);
    }

    protected static ListView list(ConversationFragment fragment) {
        return fragment.getView().findViewById(R.id.list);
    }

    /** Waits until the IM stand-in has answered every lookup under way, and the answers have run. */
    protected static void settle() {
        waitUntil("the IM answers", () -> {
            if (imBusy()) {
                return false;
            }
            idle();
            return !imBusy();
        });
    }

    /** True while a lookup of the IM stand-in is under way on its background thread. */
    protected static boolean imBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("tim-stand-in".equals(t.getName()) && t.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /** Taps row i of a list. */
    protected static void clickRow(ListView list, int i) {
        layout(list);
        list.performItemClick(list.getChildAt(i), i, i);
        idle();
    }
}
