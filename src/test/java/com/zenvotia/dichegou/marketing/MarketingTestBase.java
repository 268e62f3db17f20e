package com.zenvotia.dichegou.marketing;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.fragment.SalesFrament;
import com.zenvotia.dichegou.utils.UserUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertNotNull;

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

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + id, view);
        click(view);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How many shares of today's task `name` the backend counted for the logged-in staff. */
    protected static int tasksDone(String name) {
        JsonElement data = post("staffTask/listTodayApp").getAsJsonObject().get("data");
        for (JsonElement task : data.getAsJsonObject().getAsJsonArray("list")) {
            if (name.equals(task.getAsJsonObject().get("name").getAsString())) {
                return task.getAsJsonObject().get("done_num").getAsInt();
            }
        }
        throw new AssertionError("no task " + name);
    }

    /** Posts to the backend as the logged-in staff and returns the parsed body. */
    private static JsonElement post(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("token=" + URLEncoder.encode(UserUtil.getUserInfoStringVal("token"), "UTF-8"))
                        .getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return new JsonParser().parse(in.next());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
