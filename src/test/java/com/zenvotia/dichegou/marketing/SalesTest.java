/*
 * Drives the sales dashboard fragment for the pre-sale account. It checks three counters and the
 * hot-news list against seeded backend data, posts a read to the backend and rebuilds the view so
 * the list reloads. It then follows the hot-news entry, the poster-list entry and the first poster
 * to the screens each one opens. The steps share state, so their order matters: the read posted
 * midway is what turns the later count of row 3 from 980 into 981.
 */
package com.zenvotia.dichegou.marketing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.NewsListActivity;
import com.zenvotia.dichegou.activity.PosterDetailActivity;
import com.zenvotia.dichegou.activity.PosterListActivity;
import com.zenvotia.dichegou.fragment.SalesFrament;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class SalesTest extends MarketingTestBase {

    @Test
    public void theDashboardShowsMyCountsAndTheHotNewsAndLeadsToNewsAndPosters() {
        SalesFrament fragment = sales(PRE_SALE_PHONE);
        View sales = fragment.getView();
        assertEquals("4", text(sales, R.id.tv_clues));
        assertEquals("4", text(sales, R.id.tv_client));
        assertEquals("2", text(sales, R.id.tv_business));

        RecyclerView hot = sales.findViewById(R.id.rv_hot);
        assertEquals(5, hot.getAdapter().getItemCount());
        View first = row(hot, 0);
        assertEquals("1", text(first, R.id.tv_num));
        assertEquals("迈腾330TSI实拍,颜值与实力并存", text(first, R.id.tv_title));
        assertEquals("2.5万次阅读", text(first, R.id.tv_read));
        assertEquals("980次阅读", text(row(hot, 3), R.id.tv_read));
        // a rebuilt view shows the hot news as the backend now counts them
        post("news/info", "id", "303");
        rebuildView(fragment);
        // This is polled rather than asserted once, because the rebuilt view's reload answers
        // asynchronously.
        waitUntil("the new read count", () -> "981次阅读".equals(text(row(hot, 3), R.id.tv_read)));

        click(sales, R.id.rl_hot);
        assertNotNull(next(NewsListActivity.class));
        click(sales, R.id.rl_poster);
        assertNotNull(next(PosterListActivity.class));
        click(sales, R.id.iv_poster1);
        PosterDetailActivity poster = next(PosterDetailActivity.class);
        // The intent extra defaults to -1, so a missing extra fails here instead of passing by
        // accident.
        assertEquals(1, poster.getIntent().getIntExtra("position", -1));
        assertEquals(View.VISIBLE, poster.findViewById(R.id.rl_bg).getVisibility());
    }
}
