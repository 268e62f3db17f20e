// Stand-in for RxEasyHttp's HttpParams. No registry here serves that library, so this is a
// small replacement with only what the app uses.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpParams() {
    }

    /** A null value is sent as an empty string. */
    public void put(String key, String value) {
        if (key != null) params.put(key, value == null ? "" : value);
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(params);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
