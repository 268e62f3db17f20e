/*
 * Checks where SplashActivity leads, using AppTestBase's helpers. With no stored user it leads to
 * the login. With a user left by an earlier login it leads to the main screen. If the permission
 * request is denied or interrupted, the splash finishes.
 */
package com.zenvotia.dichegou;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.zenvotia.dichegou.activity.LoginActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void withNoStoredUserTheStartOpensTheLogin() {
        startApp();
        assertNotNull(next(LoginActivity.class).findViewById(R.id.bt_login));
    }

    @Test
    public void withAStoredUserTheStartOpensTheFiveTabs() {
        // login returns the MainActivity it reached. Finishing it keeps the stored user while
        // letting startApp begin from a clean screen.
        login(PRE_SALE_PHONE).finish();
        startApp();
        MainActivity main = next(MainActivity.class);
        LinearLayout tabs = main.findViewById(R.id.yzs_base_tabLayout);
        // The tab layout holds one child per tab, so 5 children means five tabs.
        assertEquals(5, tabs.getChildCount());
    }

    @Test
    public void aDeniedOrInterruptedPermissionRequestStopsTheStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash requests exactly two permissions, and the result below answers them in order.
        assertEquals(2, request.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The first permission is granted and the second denied. One denial is enough to finish
        // the splash with the restart notice.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertToast("您需要开启权限,并重启应用");

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        request = shadowOf(again).getLastRequestedPermission();
        // Empty arrays are how Android reports an interrupted request. This must also finish the
        // splash rather than index into the results.
        again.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertTrue(again.isFinishing());
    }
}
