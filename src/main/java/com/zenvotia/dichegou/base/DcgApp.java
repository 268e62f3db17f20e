package com.zenvotia.dichegou.base;

import android.app.Application;
import android.content.Context;

import com.zenvotia.dichegou.R;
import com.zhouyou.http.EasyHttp;

/**
 * The application: holds the app context and sets up EasyHttp with the backend's base URL.
 */
public class DcgApp extends Application {

    /** Mini-program pages that the shared cards open. */
    public static String xiaoChengXuCardPATH = "pages/card/card";
    public static String xiaoChengXuCardShouHouPATH = "pages/card/cardAfter";
    public static String xiaoChengXuBaoJiaPATH = "pages/offer/offer";
    public static String xiaoChengXuNewsPATH = "pages/news/news";

    private static Context appContext;
    private static String baseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The backend: the system property dcg.baseUrl where it is set, else the base_url setting.
        baseUrl = System.getProperty("dcg.baseUrl", getString(R.string.base_url));
        EasyHttp.init(this);
        EasyHttp.getInstance().setBaseUrl(baseUrl);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
