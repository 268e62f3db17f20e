// Stand-in for RxEasyHttp (com.zhouyou.http.EasyHttp). No registry here serves that library,
// so this is a small replacement over OkHttp 3 with only the members the app uses.
package com.zhouyou.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static volatile EasyHttp instance;

    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private volatile String baseUrl;

    private EasyHttp() {
    }

    /** Nothing to keep: the stand-in needs no context. */
    public static void init(Application application) {
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) instance = new EasyHttp();
            }
        }
        return instance;
    }

    public EasyHttp setBaseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** The shared headers; changes apply to every later request. */
    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }
}
