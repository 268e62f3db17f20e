// Stand-in for RxEasyHttp's SimpleCallBack. No registry here serves that library, so this is a
// small replacement: only onError and onSuccess are left abstract.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
