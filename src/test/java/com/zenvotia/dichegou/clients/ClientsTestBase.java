package com.zenvotia.dichegou.clients;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.fragment.ClientFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the client screens that the tests share.
 */
public abstract class ClientsTestBase extends AppTestBase {

    /** Logs in, opens the 客户 tab and waits for its first page. */
    protected static ClientFragment clients(String phone) {
        ClientFragment fragment = (ClientFragment) openTab(login(phone), 1);
        waitUntil("client list", () -> !names(list(fragment.getView())).isEmpty());
        return fragment;
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_client);
    }

    /** The names of the clients the list holds. */
    protected static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (Object item : data(rv)) {
            names.add(((ClientBean) item).getName());
        }
        return names;
    }

    /** The row view showing the named client. */
    protected static View row(RecyclerView rv, String name) {
        return row(rv, names(rv).indexOf(name));
    }

    /** Taps the named client's row and waits for its detail screen of the type to show the name. */
    protected static <T extends Activity> T openClient(RecyclerView rv, String name, Class<T> type) {
        click(row(rv, name));
        T detail = next(type);
        waitUntil("detail of " + name, () -> name.equals(text(detail, R.id.tv_name)));
        return detail;
    }

    /** Picks the entry at the position from a NiceSpinner's drop-down. */
    protected static void pick(View spinner, int position) {
        click(spinner);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<ListView> lists = collect(popup.getContentView(), ListView.class);
        assertFalse("drop-down list", lists.isEmpty());
        lists.get(0).performItemClick(null, position, position);
        idle();
    }
}
