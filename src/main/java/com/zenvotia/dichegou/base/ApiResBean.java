package com.zenvotia.dichegou.base;

import com.zhouyou.http.model.ApiResult;

/**
 * The backend's envelope {code, msg, data}; code 200 means success.
 */
public class ApiResBean<T> extends ApiResult<T> {

    @Override
    public boolean isOk() {
        return getCode() == 200;
    }
}
