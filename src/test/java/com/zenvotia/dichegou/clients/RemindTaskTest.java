/*
 * Covers reminders and today's tasks. It adds a reminder from a client detail, checks the unread
 * row on the messages tab and the reminder list it opens, checks the task list's completion rate,
 * and pages the reminder list after failed loads. Tests reach the screens through login, openTab
 * and the client detail, and check server state through direct post calls such as rateIs. The
 * reminders helper binds each adapter position into a fresh holder and reads its content text, so
 * it sees every item whether or not the RecyclerView has laid it out.
 */
package com.zenvotia.dichegou.clients;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddRemindActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.RemindListActivity;
import com.zenvotia.dichegou.activity.TodayTaskActivity;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.fragment.ClientFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Reminders (add, list, the unread row of the messages tab) and today's tasks.
 */
public class RemindTaskTest extends ClientsTestBase {

    /** The texts of the reminder rows, as the list's adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> reminders(RemindListActivity activity) {
        // A missing adapter yields an empty list. Otherwise each position is bound into a newly
        // created holder of view type 0.
        RecyclerView rv = activity.findViewById(R.id.rv_remind);
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(text(holder.itemView, R.id.tv_content));
        }
        return texts;
    }

    /**
     * Reads the task summary from the server and looks for the doneRate field in the raw JSON
     * text. For example, rateIs("20") is true for a reply containing "doneRate":20.
     */
    private static boolean rateIs(String rate) {
        return post("staffTask/listTodayApp").contains("\"doneRate\":" + rate);
    }

    @Test
    public void addedReminderIsListedAndTheMessagesTabShowsTheUnreadOnes() {
        ClientFragment clients = clients(PRE_SALE_PHONE);
        MainActivity main = (MainActivity) clients.getActivity();
        ClientDetailActivity detail = openClient(list(clients.getView()), "赵强", ClientDetailActivity.class);
        click(detail, R.id.ll_remind_button);
        AddRemindActivity remind = next(AddRemindActivity.class);
        // Saving without a time is refused first.
        click(remind, R.id.tv_save);
        assertToast("请选择时间");
        // Confirming the picker takes its default value, which the field shows as a full timestamp
        // on the hour.
        click(remind, R.id.rl_remind_time);
        clickInDialog("确定");
        assertTrue(text(remind, R.id.tv_remind_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:00:00"));
        type(remind, R.id.et_remind_content, "带上购车合同");
        click(remind, R.id.tv_save);
        waitUntil("added", remind::isFinishing);
        assertToast("添加成功");

        // The unread row shows a fixture reminder's text, and the list it opens then holds both
        // that reminder and the new one.
        View messages = openTab(main, 0).getView();
        waitUntil("unread row", () -> messages.findViewById(R.id.ll_remin).getVisibility() == View.VISIBLE);
        assertEquals("联系客户赵强:邀约到店试驾", text(messages, R.id.tv_remind_message));
        click(messages, R.id.ll_remin);
        RemindListActivity list = next(RemindListActivity.class);
        waitUntil("reminders", () -> reminders(list).size() == 2);
        assertTrue(reminders(list).contains("联系客户赵强:带上购车合同"));

        // seen in the list, they no longer count as unread
        main.finish();
        // Restarting builds a new main activity that reloads the unread state, and the row must
        // now be hidden.
        startApp();
        View again = openTab(next(MainActivity.class), 0).getView();
        waitUntil("row hidden", () -> again.findViewById(R.id.ll_remin).getVisibility() == View.GONE);
    }

    @Test
    public void aTaskDoneFromTodaysTasksRaisesTheRate() {
        MainActivity main = login(PRE_SALE_PHONE);
        Fragment messages = openTab(main, 0);
        // Waits for the task icon to show before today's tasks are opened.
        waitUntil("task indicator", () -> messages.getView().findViewById(R.id.iv_task).getVisibility() == View.VISIBLE);
        click(messages.getView(), R.id.iv_today_task);
        TodayTaskActivity tasks = next(TodayTaskActivity.class);
        ListView lv = tasks.findViewById(R.id.lv_task);
        // Four tasks load with none done, so the rate starts at 0%.
        waitUntil("tasks", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
        assertEquals("0%", text(tasks, R.id.tv_rate));

        // Finds the card-sharing task by its title. Its counter shows none done out of one.
        View card = null;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = row(lv, i);
            if ("分享个人名片".equals(text(row, R.id.tv_title_task))) {
                card = row;
            }
        }
        assertEquals("0/1", text(card, R.id.tv_have_done));
        // Tapping its button reports a share. The server's rate is polled until it reads 20,
        // because the report is asynchronous.
        click(card, R.id.btn_to_do);
        waitUntil("share reported", () -> rateIs("20"));

        // A freshly opened task list shows the new rate, and shows the task as 已完成 with its button
        // disabled.
        click(messages.getView(), R.id.iv_today_task);
        TodayTaskActivity after = next(TodayTaskActivity.class);
        waitUntil("rate", () -> "20%".equals(text(after, R.id.tv_rate)));
        ListView lv2 = after.findViewById(R.id.lv_task);
        for (int i = 0; i < lv2.getAdapter().getCount(); i++) {
            View row = row(lv2, i);
            if ("分享个人名片".equals(text(row, R.id.tv_title_task))) {
                assertEquals("已完成", text(row, R.id.btn_to_do));
                assertFalse(row.findViewById(R.id.btn_to_do).isEnabled());
            }
        }
    }

    @Test
    public void loadMoreAfterAFailedPageLoadsThatPage() {
        ClientFragment clients = clients(AFTER_SALE_PHONE);
        // Takes the first after-sale client's cid to attach ten reminders through the API.
        int cid = ((ClientBean) data(list(clients.getView())).get(0)).getCid();
        for (int i = 0; i < 10; i++) {
            post("staffMine/cus/addRemind", "cus_id", "" + cid, "time", "2030-01-01 09:00", "content", "回访" + i);
        }
        // A one-element array lets the lambda in the last wait read the total, since a lambda can
        // only capture an effectively final local.
        int[] all = {0};
        for (int page = 1; page <= 3; page++) {
            // Counts the reminders on each of the first three pages by splitting the reply on
            // "val". For example, a reply with ten items splits into eleven parts.
            all[0] += post("staffMine/cus/remindList", "page", "" + page).split("\"val\"").length - 1;
        }
        // The total is more than ten and at most twenty, so the list spans two pages of ten.
        assertTrue(all[0] > 10 && all[0] <= 20);

        // the first page fails; a load-more then brings it
        ShadowToast.reset();
        // With the network off, the list's first load fails and shows a toast.
        network(false);
        RemindListActivity activity = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_remind_detail);
        waitUntil("first page failed", () -> toast() != null);
        network(true);
        // The first load-more after that failure fetches page one, not page two, which gives ten
        // rows.
        refresh.autoLoadmore();
        waitUntil("first page", () -> reminders(activity).size() == 10);

        // the second page fails; the next load-more asks for it again
        network(false);
        // A failed load-more must not advance the page. The next one asks for page two again, and
        // the list reaches the total counted above.
        refresh.autoLoadmore();
        waitUntil("second page failed", () -> !refresh.isLoading());
        network(true);
        refresh.autoLoadmore();
        waitUntil("second page", () -> reminders(activity).size() == all[0]);
    }
}
