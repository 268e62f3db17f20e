package com.zenvotia.dichegou.marketing;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.fragment.SalesFrament;

/**
 * Steps of the marketing screens that the tests share.
 */
public abstract class MarketingTestBase extends AppTestBase {

    /** Logs in, opens the 营销 tab and waits for its dashboard. */
    protected static SalesFrament sales(String phone) {
        SalesFrament fragment = (SalesFrament) openTab(login(phone), 2);
        waitUntil("the dashboard", () -> text(fragment.getView(), R.id.tv_clues).length() > 0);
        return fragment;
    }

    /** How many shares of today's task `name` the backend counted for the logged-in staff. */
    protected static int tasksDone(String name) {
        JsonElement data = new JsonParser().parse(post("staffTask/listTodayApp")).getAsJsonObject().get("data");
        for (JsonElement task : data.getAsJsonObject().getAsJsonArray("list")) {
            if (name.equals(task.getAsJsonObject().get("name").getAsString())) {
                return task.getAsJsonObject().get("done_num").getAsInt();
            }
        }
        throw new AssertionError("no task " + name);
    }
}
