// Stand-in for RxEasyHttp's HttpHeaders. No registry here serves that library, so this is a
// small replacement with only what the app uses.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key == null) return;
        if (value == null) headers.remove(key);
        else headers.put(key, value);
    }

    /** A copy of the current headers. */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
