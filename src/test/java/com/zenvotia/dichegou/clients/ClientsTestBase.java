package com.zenvotia.dichegou.clients;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ClientBean;
import com.zenvotia.dichegou.fragment.ClientFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** Picks the entry at the position from a NiceSpinner's drop-down. */
    protected static void pick(View spinner, int position) {
        click(spinner);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<ListView> lists = collect(popup.getContentView(), ListView.class, new ArrayList<>());
        assertFalse("drop-down list", lists.isEmpty());
        lists.get(0).performItemClick(null, position, position);
        idle();
    }

    /** Taps the text in the showing dialog that has it (a picker, a menu, an alert). */
    protected static void clickInDialog(String text) {
        idle();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (!dialog.isShowing()) {
                continue;
            }
            TextView view = shown(dialog.getWindow().getDecorView(), text);
            if (view != null) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }
}
