package com.zenvotia.dichegou.base;

/**
 * Result of an upload.
 */
public interface SdCallBack {

    void onSuccess(String url, String objectName);

    void onFailure(String msg);
}
