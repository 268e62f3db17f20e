// Stand-in for RxEasyHttp's PostRequest. No registry here serves that library, so this is a
// small replacement over OkHttp 3: a form-encoded POST of the params to baseUrl + path with the
// common headers, run by OkHttp's dispatcher, with the callback delivered on the main thread.
package com.zhouyou.http.request;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PostRequest {
    private static final Gson GSON = new Gson();

    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String path) {
        this.path = path;
    }

    public PostRequest params(HttpParams p) {
        if (p != null) params.putAll(p.toMap());
        return this;
    }

    /**
     * This stub returns nothing, so a request cannot be cancelled once enqueued; RxEasyHttp's
     * execute returns a Disposable that callers can keep and dispose to cancel it.
     */
    public <R> void execute(final CallBackProxy<? extends ApiResult<R>, R> proxy) {
        final EasyHttp http = EasyHttp.getInstance();
        final CallBack<R> cb = proxy.getCallBack();
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            Request.Builder rb = new Request.Builder().url(url(http.getBaseUrl(), path)).post(form.build());
            for (Map.Entry<String, String> e : http.getCommonHeaders().toMap().entrySet()) rb.header(e.getKey(), e.getValue());
            request = rb.build();
        } catch (RuntimeException e) {
            fail(cb, new ApiException(ApiException.NETWORK_ERROR, "请求地址无效: " + e.getMessage(), e));
            return;
        }
        http.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, new ApiException(ApiException.NETWORK_ERROR,
                        "网络错误: " + (e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    ResponseBody rbody = response.body();
                    body = rbody == null ? "" : rbody.string();
                } catch (IOException e) {
                    fail(cb, new ApiException(ApiException.NETWORK_ERROR, "网络错误: " + e.getMessage(), e));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    fail(cb, new ApiException(response.code(), "服务器错误 HTTP " + response.code()));
                    return;
                }
                handleBody(proxy, cb, body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <R> void handleBody(CallBackProxy<? extends ApiResult<R>, R> proxy, CallBack<R> cb, String body) {
        Type dataType = proxy.getDataType();
        if (dataType == String.class) {
            succeed(cb, (R) body);   // String payload: the whole raw body
            return;
        }
        Type envType = proxy.getEnvelopeType();
        ApiResult<R> result;
        try {
            JsonElement tree = new JsonParser().parse(body);
            if (!tree.isJsonObject()) throw new JsonParseException("not a JSON object");
            try {
                result = GSON.fromJson(tree, envType);
            } catch (RuntimeException dataMismatch) {
                // The data field may not fit R on a failure reply (e.g. "data":""); read code/msg alone.
                JsonObject head = tree.getAsJsonObject().deepCopy();
                head.remove("data");
                ApiResult<R> h = GSON.fromJson(head, envType);
                if (h == null || h.isOk()) throw dataMismatch;
                result = h;
            }
        } catch (RuntimeException e) {
            fail(cb, new ApiException(ApiException.PARSE_ERROR, "数据解析错误: " + e.getMessage(), e));
            return;
        }
        if (result == null) {
            fail(cb, new ApiException(ApiException.PARSE_ERROR, "数据解析错误: 空响应"));
        } else if (result.isOk()) {
            succeed(cb, result.getData());
        } else {
            String msg = result.getMsg();
            fail(cb, new ApiException(result.getCode(), msg != null ? msg : "请求失败(" + result.getCode() + ")"));
        }
    }

    private static String url(String base, String path) {
        if (path == null) path = "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        if (base == null || base.isEmpty()) {
            throw new IllegalStateException("EasyHttp base URL is not set (call EasyHttp.getInstance().setBaseUrl)");
        }
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        if (!base.endsWith("/") && !path.startsWith("/")) return base + "/" + path;
        return base + path;
    }

    private static <R> void succeed(final CallBack<R> cb, final R data) {
        EasyHttp.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess(data);
            }
        });
    }

    private static void fail(final CallBack<?> cb, final ApiException e) {
        EasyHttp.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onError(e);
            }
        });
    }
}
