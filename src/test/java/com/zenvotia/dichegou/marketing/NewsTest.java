/*
 * Covers the news screens reached from the marketing dashboard: the article list with its one- and
 * three-picture rows, paging and refresh; the article with text, picture and video blocks and the
 * author's card; and sharing. newsList and article open the screens in order and wait for server
 * data, so each test starts from a filled screen. The share test reads the backend's task count
 * before and after to see each share reported, and an unknown article id checks that nothing can
 * be shared.
 */
package com.zenvotia.dichegou.marketing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.NewsDetailActivity;
import com.zenvotia.dichegou.activity.NewsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewsTest extends MarketingTestBase {

    /** Opens the news list from the dashboard and waits for its first page. */
    private static NewsListActivity newsList() {
        // The rl_hot entry on the dashboard opens the list, whose first page holds 10 items.
        click(sales(PRE_SALE_PHONE).getView(), R.id.rl_hot);
        NewsListActivity list = next(NewsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_news_list);
        waitUntil("page 1", () -> rv.getAdapter().getItemCount() == 10);
        return list;
    }

    /** Taps the list's row at position and waits for the article it opens. */
    private static NewsDetailActivity article(NewsListActivity list, int position, String title) {
        RecyclerView rv = list.findViewById(R.id.rv_news_list);
        row(rv, position).performClick();
        NewsDetailActivity detail = next(NewsDetailActivity.class);
        waitUntil("the article", () -> title.equals(text(detail, R.id.tv_news_top_newsInfoAct)));
        return detail;
    }

    @Test
    public void theListShowsOneAndThreePictureRowsRefreshesAndPages() {
        NewsListActivity list = newsList();
        RecyclerView rv = list.findViewById(R.id.rv_news_list);
        View one = row(rv, 0);
        assertEquals("2019款奥迪A4L到店,限时优惠高达4万", text(one, R.id.tv_title));
        // An article created today shows today's date in ISO form.
        assertEquals(LocalDate.now().toString(), text(one, R.id.tv_create_time));
        assertEquals("1.27万阅读", text(one, R.id.tv_look_num));
        // The row type shows in which views exist: a one-picture row has iv_pic only, a
        // three-picture row has iv_0 to iv_2.
        assertTrue(one.findViewById(R.id.iv_pic) != null && one.findViewById(R.id.iv_0) == null);
        View three = row(rv, 1);
        assertEquals("秋季保养季:免费检测30项,工时费8折", text(three, R.id.tv_title));
        assertTrue(three.findViewById(R.id.iv_2) != null && three.findViewById(R.id.iv_pic) == null);

        SmartRefreshLayout refresh = list.findViewById(R.id.refresh);
        // Loading more adds one item, 10 to 11; refreshing goes back to page 1 with 10.
        refresh.autoLoadmore();
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() == 11);
        refresh.autoRefresh();
        waitUntil("page 1 again", () -> rv.getAdapter().getItemCount() == 10);
        // with no connection a failed load-more or refresh still ends its spinner
        network(false);
        refresh.autoLoadmore();
        waitUntil("the failed load-more to end", () -> !refresh.isLoading());
        refresh.autoRefresh();
        waitUntil("the failed refresh to end", () -> !refresh.isRefreshing());
        network(true);
        // The failed calls leave the 10 items already loaded.
        assertEquals(10, rv.getAdapter().getItemCount());

        NewsDetailActivity detail = article(list, 3, "迈腾330TSI实拍,颜值与实力并存");
        // The row at position 3 passes article id 304 in the "id" extra.
        assertEquals(304, detail.getIntent().getIntExtra("id", 0));
    }

    @Test
    public void anArticleShowsItsTextPictureAndVideoBlocksAndTheAuthorsCard() {
        NewsDetailActivity detail = article(newsList(), 3, "迈腾330TSI实拍,颜值与实力并存");
        assertEquals("李明", text(detail, R.id.tv_message_newsInfoAct));
        assertEquals("销售顾问", text(detail, R.id.tv_job_newsInfoAct));
        // This article was created three days ago.
        assertEquals(LocalDate.now().minusDays(3).toString(), text(detail, R.id.tv_time_newsInfoAct));

        RecyclerView blocks = detail.findViewById(R.id.rv_news_newsInfoAct);
        assertEquals(4 + 1, blocks.getAdapter().getItemCount());
        assertTrue(text(row(blocks, 0), R.id.tv_newsDetailText).contains("迈腾330TSI DSG 领先型"));
        View picture = row(blocks, 1);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.tv_newsDetailPic).getVisibility());
        assertEquals("迈腾 前脸", text(picture, R.id.tv_newsDetailPic));
        JZVideoPlayerStandard video = row(blocks, 3).findViewById(R.id.videoplayer_newsDetailVideo);
        // The video block's source is the article's video on the test server.
        assertTrue(JZUtils.dataSourceObjectsContainsUri(video.dataSourceObjects, server.url() + "video/news-304.mp4"));
        assertEquals("迈腾330TSI 实拍视频", video.titleTextView.getText().toString());

        assertEquals("李明", text(detail, R.id.tv_name_foot));
        assertEquals("4S店:  北京中达奥迪大众4S店", text(detail, R.id.tv_store_name_foot));
        assertEquals("主营:  奥迪 大众", text(detail, R.id.tv_main_foot));
        assertEquals("地址:  北京市朝阳区东四环中路88号", text(detail, R.id.tv_address_foot));
    }

    @Test
    public void aPictureWithoutACaptionShowsNoCaptionInARecycledRow() {
        NewsDetailActivity detail = article(newsList(), 1, "秋季保养季:免费检测30项,工时费8折");
        RecyclerView blocks = detail.findViewById(R.id.rv_news_newsInfoAct);
        assertEquals("专业技师为您服务", text(row(blocks, 1), R.id.tv_newsDetailPic));
        // The picture without a caption hides its caption view.
        assertEquals(View.GONE, row(blocks, 2).findViewById(R.id.tv_newsDetailPic).getVisibility());
        // the list reuses the captioned row's view for the picture without a caption
        RecyclerView.ViewHolder captioned = blocks.findViewHolderForAdapterPosition(1);
        // Binding row 1's holder at position 2 imitates the list reusing a view, so the caption
        // must be hidden again, not left visible from the earlier bind.
        blocks.getAdapter().bindViewHolder(captioned, 2);
        assertEquals(View.GONE, captioned.itemView.findViewById(R.id.tv_newsDetailPic).getVisibility());
    }

    @Test
    public void anArticleIsSharedToWeChatAndMomentsAndEachShareCountsForTodaysTask() {
        NewsDetailActivity detail = article(newsList(), 0, "2019款奥迪A4L到店,限时优惠高达4万");
        // The count is read before both shares; each adds one, so done + 1 and then done + 2.
        int done = tasksDone("分享热门文章");

        click(detail, R.id.ll_wechat_share);
        waitUntil("the task report", () -> tasksDone("分享热门文章") == done + 1);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.getPlatform());
        // The WEIXIN share is a mini-program page whose path carries the staff uid and article id
        // 301; the moments share is a web link with the same id.
        assertEquals("pages/news/news?staff_uid=1001&id=301&uid=1001", ((UMMin) ShareAction.lastShared.getMedia()).getPath());
        assertToast("分享成功");

        click(detail, R.id.ll_wechat_circle_share);
        waitUntil("the task report", () -> tasksDone("分享热门文章") == done + 2);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShared.getPlatform());
        assertTrue(((UMWeb) ShareAction.lastShared.getMedia()).toUrl().contains("id=301"));
    }

    @Test
    public void anArticleThatIsGoneIsToldAndCannotBeShared() {
        login(PRE_SALE_PHONE);
        // Id 999 has no article; the activity is built directly after login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", 999);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        waitForToast("文章不存在");

        click(detail, R.id.ll_wechat_share);
        // Without a loaded article a share tap only shows a toast, and nothing is shared.
        assertToast("还未获取到资讯详情");
        assertNull(ShareAction.lastShared);
    }
}
