// Stand-in for RxEasyHttp's ApiResult envelope. No registry here serves that library, so this
// is a small replacement. Fields are protected so subclasses (the app's ApiResBean) can read
// them; subclasses must not redeclare code/msg/data (Gson rejects duplicate field names).
package com.zhouyou.http.model;

public class ApiResult<T> {
    protected int code;
    protected String msg;
    protected T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
