/*
 * Drives the radar tab of the main screen, logged in as the pre-sale staff, against the seeded
 * visitors. It covers the visit ranking with its date range, paging and refresh, and the time
 * screen's checks. It also covers a visitor's detail with its browsing records and source chain,
 * and the save-as-client, complete-form and chat actions. A range chosen on RadarSelTimeActivity
 * reaches the tab only once its result is delivered to the main screen, which then reloads the
 * ranking. Failures are made by switching the network off. The page a request asked for is read
 * back from the app's log through lastLog.
 */
package com.zenvotia.dichegou.radar;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ChatActivity;
import com.zenvotia.dichegou.activity.ClientAddActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.RadarDetailActivity;
import com.zenvotia.dichegou.activity.RadarSelTimeActivity;
import com.zenvotia.dichegou.activity.SelectCityActivity;
import com.zenvotia.dichegou.activity.SelectProvinceActivity;
import com.zenvotia.dichegou.bean.ClientBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The radar tab against the backend replacement. Staff 13800000001 has four visitors: today 张伟
 * (3 visits), 刘芳 (1, already a client) and 陈晨 (1); 赵敏 only five days ago.
 */
public class RadarTest extends AppTestBase {

    /**
     * Formatted with the yyyy-MM-dd pattern the screens use for dates.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void theRankingShowsTheVisitorsOfTheChosenRangeAndPages() {
        MainActivity main = login(PRE_SALE_PHONE);
        View radar = openRadar(main);
        RecyclerView ranking = radar.findViewById(R.id.rv_ranking);
        // Three visitors today, matching the three rows openRadar waited for; 张伟 leads.
        assertEquals("3", text(radar, R.id.tv_clues));
        assertEquals("张伟", text(row(ranking, 0), R.id.tv_name));

        // two dates: from a year ago to today
        RadarSelTimeActivity sel = openTimeScreen(radar);
        // A year back to today takes in 赵敏's visit five days ago, so the ranking grows from three
        // rows to four.
        pickDate(sel, R.id.rl_time_start, LocalDate.now().minusYears(1));
        pickDate(sel, R.id.rl_time_end, LocalDate.now());
        clickText(sel, "确定");
        // A valid range finishes the time screen at once, and delivering its result passes the
        // range to the radar tab.
        assertTrue(sel.isFinishing());
        deliverResult(main, sel);
        waitUntil("the year's ranking", () -> ranking.getAdapter().getItemCount() == 4);
        // The label joins start and end with 到; yearAgo formats the same start day.
        assertEquals(yearAgo() + "到" + TODAY, text(radar, R.id.tv_check_time));
        // the fourth row shows its rank, not a medal
        assertEquals("陈晨", text(row(ranking, 3), R.id.tv_name));
        assertEquals("4", text(row(ranking, 3), R.id.tv_num));
        assertEquals(View.GONE, row(ranking, 3).findViewById(R.id.iv_num).getVisibility());
        // Only the fourth row shows its number, and the first hides tv_num.
        assertEquals(View.GONE, row(ranking, 0).findViewById(R.id.tv_num).getVisibility());

        // the next page is empty: nothing is added twice; a refresh reloads the same rows
        SmartRefreshLayout refresh = radar.findViewById(R.id.refresh_radar);
        // This asks for page 2, which is empty for this range.
        refresh.autoLoadmore();
        waitUntil("page 2", () -> !refresh.isLoading());
        // The count stays at 4, so an empty page adds nothing.
        assertEquals(4, ranking.getAdapter().getItemCount());
        // A refresh replaces the rows with page 1 rather than appending to them.
        refresh.autoRefresh();
        waitUntil("page 1", () -> !refresh.isRefreshing());
        assertEquals(4, ranking.getAdapter().getItemCount());
    }

    @Test
    public void aRebuiltViewKeepsTheChosenRangeFromItsFirstPage() {
        MainActivity main = login(PRE_SALE_PHONE);
        View radar = openRadar(main);
        RecyclerView ranking = radar.findViewById(R.id.rv_ranking);
        RadarSelTimeActivity sel = openTimeScreen(radar);
        pickDate(sel, R.id.rl_time_start, LocalDate.now().minusYears(1));
        pickDate(sel, R.id.rl_time_end, LocalDate.now());
        clickText(sel, "确定");
        deliverResult(main, sel);
        waitUntil("the year's ranking", () -> ranking.getAdapter().getItemCount() == 4);

        // rebuildRadarView blanks the clue count and waits for it to be set again, so these checks
        // read values the rebuilt view reloaded.
        rebuildRadarView(main);
        // The count after the rebuild is the year's 4, not today's 3, so the chosen range outlived
        // the view.
        assertEquals("4", text(radar, R.id.tv_clues));
        assertEquals(4, ranking.getAdapter().getItemCount());
        assertEquals(yearAgo() + "到" + TODAY, text(radar, R.id.tv_check_time));

        // after a load-more, the rebuilt view loads the first page again, not the second
        SmartRefreshLayout refresh = radar.findViewById(R.id.refresh_radar);
        refresh.autoLoadmore();
        waitUntil("page 2", () -> !refresh.isLoading());
        // After a load-more, the rebuild must restart at page 1; the same four rows in the same
        // order show that.
        rebuildRadarView(main);
        assertEquals(4, ranking.getAdapter().getItemCount());
        assertEquals("陈晨", text(row(ranking, 3), R.id.tv_name));
    }

    @Test
    public void aFailedRankingRequestEndsItsIndicatorAndKeepsThePage() {
        MainActivity main = login(PRE_SALE_PHONE);
        View radar = openRadar(main);
        RecyclerView ranking = radar.findViewById(R.id.rv_ranking);
        SmartRefreshLayout refresh = radar.findViewById(R.id.refresh_radar);
        // With the network off, refresh and load-more must each end their indicator while the
        // three rows stay.
        network(false);
        refresh.autoRefresh();
        waitUntil("the failed refresh", () -> !refresh.isRefreshing());
        assertEquals(3, ranking.getAdapter().getItemCount());
        refresh.autoLoadmore();
        waitUntil("the failed load-more", () -> !refresh.isLoading());
        network(true);
        // the page that failed is asked for again
        refresh.autoLoadmore();
        waitUntil("page 2", () -> !refresh.isLoading());
        // Each ranking request logs its parameters under the dichegou tag. The last one ending in
        // page=2 shows that the failed load-more did not move the page counter.
        String asked = lastLog("RadarFragment_getRadarList()参数:");
        assertTrue(asked, asked.endsWith("page=2"));
        // Page 2 of today's ranking is empty, so three rows remain.
        assertEquals(3, ranking.getAdapter().getItemCount());
    }

    @Test
    public void aQuickRangeReplacesThePickedDates() {
        MainActivity main = login(PRE_SALE_PHONE);
        View radar = openRadar(main);
        RecyclerView ranking = radar.findViewById(R.id.rv_ranking);

        RadarSelTimeActivity sel = openTimeScreen(radar);
        // with nothing chosen, 确定 keeps the screen open
        clickText(sel, "确定");
        assertFalse(sel.isFinishing());
        pickDate(sel, R.id.rl_time_start, LocalDate.now().minusYears(1));
        // The 昨天 quick range clears the picked start, which falls back to its 起始时间 placeholder.
        clickText(sel, "昨天");
        assertEquals("起始时间", text(sel, R.id.tv_time_start));
        clickText(sel, "确定");
        deliverResult(main, sel);
        // Yesterday has one visitor, 张伟, and the range label shows the quick range's name instead
        // of dates.
        waitUntil("yesterday's ranking", () -> ranking.getAdapter().getItemCount() == 1);
        assertEquals("昨天", text(radar, R.id.tv_check_time));
        assertEquals("张伟", text(row(ranking, 0), R.id.tv_name));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        MainActivity main = login(PRE_SALE_PHONE);
        // The tab is opened without openRadar's wait, since only the time screen is used here.
        View radar = openTab(main, 3).getView();
        RadarSelTimeActivity sel = openTimeScreen(radar);
        pickDate(sel, R.id.rl_time_start, LocalDate.now());
        // An end a year before the start is refused with a toast and left unset, while the start
        // keeps today.
        pickDate(sel, R.id.rl_time_end, LocalDate.now().minusYears(1));
        waitForToast("请选择正确的时间");
        assertEquals(TODAY, text(sel, R.id.tv_time_start));
        assertEquals("终止时间", text(sel, R.id.tv_time_end));
        // the start's own day is a right end: a one-day range
        pickDate(sel, R.id.rl_time_end, LocalDate.now());
        assertEquals(TODAY, text(sel, R.id.tv_time_end));
        clickText(sel, "确定");
        assertTrue(sel.isFinishing());
        // The result intent carries the end day under endTime in yyyy-MM-dd.
        assertEquals(TODAY, shadowOf(sel).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    public void aVisitorsDetailShowsTheBrowsingAndTheSourceChain() {
        MainActivity main = login(PRE_SALE_PHONE);
        // Position 2 of today's ranking is 陈晨.
        RadarDetailActivity detail = openVisitor(main, 2);
        assertNotNull(shown(detail.getWindow().getDecorView(), "陈晨浏览行为"));
        assertEquals("陈晨", text(detail, R.id.tv_name));
        // A visitor without a region shows the 暂无地区 placeholder.
        assertEquals("暂无地区", text(detail, R.id.tv_region));
        assertEquals(TODAY + " 13:15", text(detail, R.id.tv_time));
        // The chain shows the first two sources, an ellipsis and the last; the dialog below lists
        // all four.
        assertEquals("李明 > 张伟 >......> 赵敏", text(detail, R.id.tv_source));
        RecyclerView rows = detail.findViewById(R.id.rv_radar_detail);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("查看了你的名片", text(row(rows, 0), R.id.tv_content_rv));
        // A record line joins its start time and its viewing seconds.
        assertEquals("开始时间" + TODAY + " 13:15 浏览55秒", text(row(rows, 0), R.id.tv_time_rv));
        SmartRefreshLayout refresh = detail.findViewById(R.id.refresh_radar_detail);
        refresh.autoLoadmore();
        waitUntil("page 2", () -> !refresh.isLoading());
        // Page 2 adds nothing, so the counter now stands at 3 for the failure below.
        assertEquals(1, rows.getAdapter().getItemCount());
        // a failed load-more: the next one asks for the same page
        network(false);
        refresh.autoLoadmore();
        waitUntil("the failed page 3", () -> !refresh.isLoading());
        network(true);
        refresh.autoLoadmore();
        waitUntil("page 3", () -> !refresh.isLoading());
        String asked = lastLog("雷达_用户详情_getRadarInfo:");
        // Ending in page=3 shows that the retry asked again for the page that failed.
        assertTrue(asked, asked.endsWith("page=3"));
        assertEquals(1, rows.getAdapter().getItemCount());

        click(detail, R.id.tv_detail);
        // Tapping tv_detail opens a dialog with the whole source chain.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView sources = dialog.findViewById(R.id.rv_source);
        assertEquals(4, sources.getAdapter().getItemCount());
        assertEquals("张伟", text(row(sources, 1), R.id.tv_source));
        assertEquals("赵敏", text(row(sources, 3), R.id.tv_source));
    }

    @Test
    public void aSavedVisitorCompletedInTheFormShowsInTheClients() {
        MainActivity main = login(PRE_SALE_PHONE);
        // 张伟 at position 0 is not yet a client, so the save button shows until saving hides it.
        RadarDetailActivity detail = openVisitor(main, 0);
        click(detail, R.id.ll_save_client);
        waitUntil("saved", () -> detail.findViewById(R.id.ll_save_client).getVisibility() == View.GONE);
        waitForToast("已存为客户");

        click(detail, R.id.ll_complete_information);
        ClientAddActivity add = next(ClientAddActivity.class);
        // The form opens with the visitor's nickname and sex from the detail.
        assertEquals("张伟", text(add, R.id.tv_nickName));
        assertEquals("男", text(add, R.id.tv_sex));
        type(add, R.id.et_client_name, "张伟");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_wechat_input, "zhangwei_bj");
        click(add, R.id.rl_region);
        SelectProvinceActivity province = next(SelectProvinceActivity.class);
        RecyclerView provinces = province.findViewById(R.id.rv_list);
        waitUntil("provinces", () -> provinces.getAdapter().getItemCount() > 0);
        // The first province and city are taken. Results go back innermost first: city to
        // province, then province to the form.
        click(row(provinces, 0));
        SelectCityActivity city = next(SelectCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.rv_list);
        waitUntil("cities", () -> cities.getAdapter().getItemCount() > 0);
        click(row(cities, 0));
        deliverResult(province, city);
        deliverResult(add, province);
        clickText(add, "保存");
        waitUntil("saved form", add::isFinishing);

        // Tab 1 holds the clients list, and a refresh loads the client just saved.
        View clients = openTab(main, 1).getView();
        SmartRefreshLayout refresh = clients.findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitUntil("clients", () -> !refresh.isRefreshing());
        boolean shown = false;
        for (Object o : data(clients.findViewById(R.id.rv_client))) {
            ClientBean client = (ClientBean) o;
            // A match needs both the typed name and the nickname carried over from the radar.
            shown |= "张伟".equals(client.getName()) && "张伟".equals(client.getNickname());
        }
        assertTrue(shown);
    }

    @Test
    public void messagingAVisitorOpensTheChatWithThem() {
        MainActivity main = login(PRE_SALE_PHONE);
        RadarDetailActivity detail = openVisitor(main, 1);
        // 刘芳 is a client already, and two sources are shown in full
        assertEquals(View.GONE, detail.findViewById(R.id.ll_save_client).getVisibility());
        assertEquals("李明 > 张伟", text(detail, R.id.tv_source));
        // With only two sources, the chain is shown whole and the button for the full list is
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail).getVisibility());

        click(detail, R.id.ll_send_message);
        ChatActivity chat = next(ChatActivity.class);
        // The chat intent's extras, in their string form, must mention wx_2002.
        assertTrue(chat.getIntent().getExtras().toString().contains("wx_2002"));
        assertNotNull(shown(chat.getWindow().getDecorView(), "刘芳"));
    }

    @Test
    public void aVisitorWhoseDetailDidNotLoadOpensNeitherTheFormNorTheChat() {
        MainActivity main = login(PRE_SALE_PHONE);
        RecyclerView ranking = openRadar(main).findViewById(R.id.rv_ranking);
        // the detail's request fails
        network(false);
        // The row still opens the detail screen, but its request fails with a 网络错误 toast.
        click(row(ranking, 0));
        RadarDetailActivity failed = next(RadarDetailActivity.class);
        waitUntil("the failed detail", () -> toast() != null && toast().startsWith("网络错误"));
        network(true);
        // Without loaded user data, the button only toasts. getNextStartedActivity returns null
        // when no activity was started.
        click(failed, R.id.ll_complete_information);
        assertToast("未获取到用户信息,请刷新重试");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the backend answers that the visitor (another staff's) is unknown
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RadarDetailActivity.class)
                .putExtra("uid", 2005).putExtra("nickName", "孙强");
        // The detail screen is built directly with a uid outside this staff's ranking, so the
        // backend answers 访客不存在.
        RadarDetailActivity unknown = Robolectric.buildActivity(RadarDetailActivity.class, intent).setup().get();
        waitForToast("访客不存在");
        // With no detail loaded, each action refuses with its own toast and starts nothing.
        click(unknown, R.id.ll_send_message);
        assertToast("未获取到聊天对象信息,请刷新重试");
        click(unknown, R.id.ll_complete_information);
        assertToast("未获取到用户信息,请刷新重试");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ steps

    /** Opens the 雷达 tab and waits for today's ranking of three visitors. */
    private static View openRadar(MainActivity main) {
        // Tab index 3 is the radar tab.
        View radar = openTab(main, 3).getView();
        RecyclerView ranking = radar.findViewById(R.id.rv_ranking);
        // Waiting for three rows makes every caller start from today's loaded ranking.
        waitUntil("today's ranking", () -> ranking.getAdapter().getItemCount() == 3);
        return radar;
    }

    /**
     * Taps the range row and returns the time screen it started.
     */
    private static RadarSelTimeActivity openTimeScreen(View radar) {
        click(radar, R.id.rl_time);
        return next(RadarSelTimeActivity.class);
    }

    /** Taps the row of today's ranking and opens the visitor's detail. */
    private static RadarDetailActivity openVisitor(MainActivity main, int position) {
        // The ranking comes through openRadar, so the position indexes today's three rows.
        RecyclerView ranking = openRadar(main).findViewById(R.id.rv_ranking);
        click(row(ranking, position));
        RadarDetailActivity detail = next(RadarDetailActivity.class);
        // An empty name means the detail's request has not answered yet.
        waitUntil("the detail", () -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    /** Takes the radar tab's view down and builds it again, then waits for the ranking it reloads. */
    private static void rebuildRadarView(MainActivity main) {
        Fragment radar = openTab(main, 3);
        TextView clues = radar.getView().findViewById(R.id.tv_clues);
        // Blanking the count first lets the wait below tell a reload from the value already shown.
        clues.setText("");
        rebuildView(radar);
        waitUntil("the reloaded ranking", () -> !clues.getText().toString().isEmpty());
    }

    /** The last line of the app's log that starts with the prefix. */
    private static String lastLog(String prefix) {
        String last = null;
        // Every line under the dichegou tag is scanned and the last match is kept, so the newest
        // request wins.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dichegou")) {
            if (item.msg.startsWith(prefix)) {
                last = item.msg;
            }
        }
        // The test fails, naming the prefix, when no line matched.
        assertNotNull(prefix, last);
        return last;
    }

    private static String yearAgo() {
        Calendar c = Calendar.getInstance();
        // One year back from now, formatted like the start of the range label.
        c.add(Calendar.YEAR, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
