package com.zenvotia.dichegou.base;

import com.zenvotia.dichegou.utils.UserUtil;
import com.zhouyou.http.model.HttpParams;

/**
 * Request parameters shared by every call.
 */
public class NetUtil {

    /**
     * Adds the stored login token to the params and returns them.
     */
    public static HttpParams getTokenParams(HttpParams params) {
        params.put("token", UserUtil.getUserInfoStringVal("token"));
        return params;
    }
}
