/*
 * Checks that tapping the small-shop entry on the Mine tab shares the staff member's card to
 * WEIXIN as a mini-program page, and that the backend counts one more card share for the day.
 */
package com.zenvotia.dichegou.marketing;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.fragment.MineFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CardShareTest extends MarketingTestBase {

    @Test
    public void myBusinessCardIsSharedFromMineAndCountsForTodaysTask() {
        MineFragment mine = (MineFragment) openTab(login(PRE_SALE_PHONE), 4);
        // The count is read before the tap so the wait can expect exactly one more.
        int done = tasksDone("分享个人名片");
        click(mine.getView(), R.id.rl_small_shop);
        waitUntil("the task report", () -> tasksDone("分享个人名片") == done + 1);
        // ShareAction.lastShared holds the last share made, whose path carries the staff uid.
        UMMin card = (UMMin) ShareAction.lastShared.getMedia();
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.getPlatform());
        assertEquals("pages/card/card?staff_uid=1001", card.getPath());
        assertEquals("李明的名片", card.getTitle());
    }
}
