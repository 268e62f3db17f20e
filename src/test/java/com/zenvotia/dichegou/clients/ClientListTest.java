/*
 * Exercises the 客户 tab: its status, time and sort spinners, pull-to-refresh and load-more paging,
 * voiding by long press, the search screen, and the add form with its two region pickers. Each
 * test starts with clients, which logs in with a pre-sale or after-sale phone and waits for the
 * first page. The tests then read the list through names and row, which walk the adapter's
 * ClientBean items. The app's requests answer asynchronously, so each change is followed by a
 * waitUntil poll on the list. Direct post calls create or delete server data behind the app's
 * back.
 */
package com.zenvotia.dichegou.clients;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ClientAddActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.activity.ClientSearchActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.SelectCityActivity;
import com.zenvotia.dichegou.activity.SelectProvinceActivity;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.fragment.ClientFragment;
import com.zenvotia.dichegou.view.nicespinner.NiceSpinner;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The 客户 tab: the list, its filters and paging, voiding, search and adding a client.
 */
public class ClientListTest extends ClientsTestBase {

    @Test
    public void preSaleListIsFilteredSortedRefreshedAndPaged() throws Exception {
        ClientFragment fragment = clients(PRE_SALE_PHONE);
        RecyclerView rv = list(fragment.getView());
        // With no filter, the first page holds both fixture clients.
        assertTrue(names(rv).containsAll(Arrays.asList("赵强", "陈静")));

        NiceSpinner status = fragment.getView().findViewById(R.id.nice_spinner_status);
        // Status position 1 is H级, and the spinner then shows that label. Position 0 means all
        // statuses.
        pick(status, 1);
        waitUntil("H级 only", () -> names(rv).equals(Arrays.asList("赵强")));
        assertEquals("H级", status.getText().toString());
        pick(status, 0);
        waitUntil("all statuses", () -> names(rv).contains("陈静"));
        // Time position 6 keeps clients with a follow-up in the next seven days, which leaves one
        // fixture client. Position 0 clears the filter.
        pick(fragment.getView().findViewById(R.id.nice_spinner_time), 6);
        waitUntil("next 7 days only", () -> names(rv).equals(Arrays.asList("赵强")));
        pick(fragment.getView().findViewById(R.id.nice_spinner_time), 0);
        waitUntil("all times", () -> names(rv).contains("陈静"));

        // Adds ten clients one after another. The 5 ms sleep spaces their creation times so that
        // newest-first order puts the last one added at the top.
        for (int i = 0; i < 10; i++) {
            post("staffMine/cus/ope", "name", "客户" + i, "gender", "1", "mobile", "1390000100" + i);
            Thread.sleep(5);
        }
        NiceSpinner sort = fragment.getView().findViewById(R.id.nice_spinner_sort);
        // Sort position 4 is oldest first and position 3 is newest first. Either way the first
        // page holds exactly ten rows, led by the oldest fixture client or by the last client
        // added.
        pick(sort, 4);
        waitUntil("oldest first", () -> names(rv).size() == 10 && "赵强".equals(names(rv).get(0)));
        pick(sort, 3);
        waitUntil("newest first", () -> names(rv).size() == 10 && "客户9".equals(names(rv).get(0)));

        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh);
        // Load-more appends a second page. The list grows past ten and reaches back to the oldest
        // client, and the set comparison proves no row appears twice across the page boundary.
        refresh.autoLoadmore();
        waitUntil("second page", () -> !refresh.isLoading());
        List<String> all = names(rv);
        assertTrue(all.size() > 10 && all.contains("赵强"));
        assertEquals(all.size(), new HashSet<>(all).size());
        // Refresh replaces the rows with page one instead of appending, so the list shrinks back
        // to ten.
        refresh.autoRefresh();
        waitUntil("first page again", () -> !refresh.isRefreshing());
        assertEquals(10, names(rv).size());
    }

    @Test
    public void afterSaleStaffSeesTheAfterSaleListAndItsStatuses() {
        ClientFragment fragment = clients(AFTER_SALE_PHONE);
        RecyclerView rv = list(fragment.getView());
        assertTrue(names(rv).containsAll(Arrays.asList("刘洋", "黄敏")));
        // After-sale staff get their own status list, in which position 1 is 忠诚. The row itself
        // also shows that status text.
        pick(fragment.getView().findViewById(R.id.nice_spinner_status), 1);
        waitUntil("忠诚 only", () -> names(rv).equals(Arrays.asList("刘洋")));
        assertEquals("忠诚", text(row(rv, "刘洋"), R.id.tv_status));
    }

    @Test
    public void longPressVoidsTheClient() {
        ClientFragment fragment = clients(PRE_SALE_PHONE);
        RecyclerView rv = list(fragment.getView());
        // A long press asks for confirmation. After 确认 the row leaves the list, and the refresh
        // below proves the server voided it too.
        row(rv, "王磊").performLongClick();
        clickInDialog("确认");
        waitUntil("row removed", () -> !names(rv).contains("王磊"));
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh);
        refresh.autoRefresh();
        waitUntil("reloaded", () -> !refresh.isRefreshing());
        assertFalse(names(rv).contains("王磊"));
    }

    @Test
    public void voidingAClientTheServerNoLongerHasKeepsTheRow() throws Exception {
        ClientFragment fragment = clients(PRE_SALE_PHONE);
        RecyclerView rv = list(fragment.getView());
        // Pulls the new client's id from the JSON text of the create reply.
        String cid = post("staffMine/cus/ope", "name", "周杰", "gender", "1", "mobile", "13900002001").replaceAll(".*\"cid\":(\\d+).*", "$1");
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh);
        // The refresh brings in the client that was created behind the app's back.
        refresh.autoRefresh();
        waitUntil("new row", () -> names(rv).contains("周杰"));
        // Deleting the client on the server first makes the app's void request fail.
        post("staffMine/cus/del", "cus_id", cid);

        row(rv, "周杰").performLongClick();
        clickInDialog("确认");
        // On failure, 作废失败 shows and the row stays, so the list drops a row only when the void
        // succeeds.
        waitForToast("作废失败");
        assertTrue(names(rv).contains("周杰"));
    }

    @Test
    public void searchFindsAClientAndOpensItsDetail() {
        ClientFragment fragment = clients(PRE_SALE_PHONE);
        click(fragment.getView(), R.id.iv_search);
        ClientSearchActivity search = next(ClientSearchActivity.class);
        // The search screen receives type 1 in its intent. A 0 here would mean the extra was
        // absent, since 0 is the default passed to getIntExtra.
        assertEquals(1, search.getIntent().getIntExtra("type", 0));
        type(search, R.id.et_search, "陈");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list uses the rv_client id, so list finds it in the search window's views.
        RecyclerView rv = list(search.getWindow().getDecorView());
        waitUntil("results", () -> names(rv).equals(Arrays.asList("陈静")));

        ClientDetailActivity detail = openClient(rv, "陈静", ClientDetailActivity.class);
        // The detail opened from a search result carries the name extra.
        assertEquals("陈静", detail.getIntent().getStringExtra("name"));
    }

    @Test
    public void addedClientShowsInTheList() {
        ClientFragment fragment = clients(PRE_SALE_PHONE);
        MainActivity main = (MainActivity) fragment.getActivity();
        click(fragment.getView(), R.id.iv_add);
        ClientAddActivity add = next(ClientAddActivity.class);
        type(add, R.id.et_client_name, "安丽");
        click(add, R.id.rl_sex);
        clickInDialog("女");
        type(add, R.id.et_phone, "13900003001");
        type(add, R.id.et_wechat_input, "anli");

        // The region is chosen across two screens. Results go back city to province and then
        // province to the add form, in that order, and the form then shows province and city
        // joined by a space.
        click(add, R.id.rl_region);
        SelectProvinceActivity province = next(SelectProvinceActivity.class);
        RecyclerView provinces = province.findViewById(R.id.rv_list);
        // Waits for the fixture's four provinces before tapping position 2, since the adapter
        // fills asynchronously.
        waitUntil("provinces", () -> provinces.getAdapter().getItemCount() == 4);
        row(provinces, 2).performClick();
        SelectCityActivity city = next(SelectCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.rv_list);
        // The chosen province has three cities, and position 0 is picked.
        waitUntil("cities", () -> cities.getAdapter().getItemCount() == 3);
        row(cities, 0).performClick();
        deliverResult(province, city);
        deliverResult(add, province);
        assertEquals("浙江省 杭州市", text(add, R.id.tv_region));

        // Saving finishes the form with 添加成功. Its result goes to the main activity, after which
        // the list must come to show the new client.
        clickText(add, "保存");
        waitUntil("saved", add::isFinishing);
        assertToast("添加成功");
        deliverResult(main, add);
        RecyclerView rv = list(fragment.getView());
        waitUntil("new row", () -> names(rv).contains("安丽"));
        // The row's bean keeps the typed WeChat id, so that optional field makes the round trip
        // through the server.
        ClientBean added = (ClientBean) data(rv).get(names(rv).indexOf("安丽"));
        assertEquals("anli", added.getWechat());
    }

    @Test
    public void addRefusesAnEmptyNameAndAWrongPhone() {
        ClientFragment fragment = clients(PRE_SALE_PHONE);
        click(fragment.getView(), R.id.iv_add);
        ClientAddActivity add = next(ClientAddActivity.class);
        // Validation refuses an empty name first and then a seven-digit phone. In both cases the
        // form stays open.
        clickText(add, "保存");
        assertToast("请填写姓名");
        type(add, R.id.et_client_name, "钱多");
        click(add, R.id.rl_sex);
        clickInDialog("男");
        type(add, R.id.et_phone, "1390000");
        clickText(add, "保存");
        assertToast("请填写正确的手机号");
        assertFalse(add.isFinishing());
    }
}
