// Stand-in for RxEasyHttp's CallBack. No registry here serves that library, so this is a
// small replacement with only what the app uses.
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
