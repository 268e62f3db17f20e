package com.zenvotia.dichegou.account;

import android.view.View;
import android.widget.TextView;

import com.zenvotia.dichegou.AppTestBase;

import static org.junit.Assert.assertNotNull;

/**
 * Steps on views inside a screen (a fragment's view, a list row) that the account tests share.
 */
public abstract class AccountTestBase extends AppTestBase {

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("view " + id, view);
        click(view);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
