package com.zenvotia.dichegou.base;

/**
 * Result of an upload: str1 is the stored file's URL.
 */
public interface SdCallBack {

    void onSuccess(String str1, String str2);

    void onFailure(String msg);
}
