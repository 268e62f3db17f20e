package com.zenvotia.dichegou;

import android.widget.LinearLayout;

import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest extends AppTestBase {

    @Test
    public void withNoStoredUserTheStartOpensTheLogin() {
        startApp();
        assertNotNull(next(LoginActivity.class).findViewById(R.id.bt_login));
    }

    @Test
    public void withAStoredUserTheStartOpensTheFiveTabs() {
        login(PRE_SALE_PHONE).finish();
        startApp();
        MainActivity main = next(MainActivity.class);
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        assertEquals(5, tabs.getChildCount());
    }
}
