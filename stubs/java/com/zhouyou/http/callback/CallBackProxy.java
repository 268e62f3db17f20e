// Stand-in for RxEasyHttp's CallBackProxy. No registry here serves that library, so this is a
// small replacement. Callers subclass it anonymously ("{}") so that the envelope type T and the
// payload type R can be read from getClass().getGenericSuperclass().
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    /** The envelope type (first type argument). */
    public Type getEnvelopeType() {
        return typeArgument(0);
    }

    /** The payload type (second type argument). */
    public Type getDataType() {
        return typeArgument(1);
    }

    /** Every caller is a direct anonymous subclass with concrete type arguments. */
    private Type typeArgument(int index) {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
    }
}
