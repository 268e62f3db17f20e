/*
 * Reports a task completion to the server. It builds form parameters around the stored user id,
 * wraps them with NetUtil's token parameters and posts them to base/share with EasyHttp. Failures
 * are logged and shown as a short toast with the error message. A successful body is handed as a
 * string to LoginOutUtils.getCode.
 */
package com.zenvotia.dichegou.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.zenvotia.dichegou.base.ApiResBean;
import com.zenvotia.dichegou.base.NetUtil;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

public class TodayTaskUtils {

    public static void finishTask(String type, String isDone) {
        HttpParams params = new HttpParams();
        params.put("staff_uid", "" + UserUtil.getUid());
        params.put("type", type);
        params.put("type_val", isDone);
        params.put("uid", "" + UserUtil.getUid());
        // type is dereferenced here, so it must not be null; only the staffCard type also carries
        // share_uid, set to the same user id.
        if (type.equals("staffCard")) {
            params.put("share_uid", "" + UserUtil.getUid());
        }
        LogUtil.i("TodayTaskUtils_参数:" + params.toString());
        EasyHttp.post("base/share").params(NetUtil.getTokenParams(params)).execute(new CallBackProxy<ApiResBean<String>, String>(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                LogUtil.i("onError: "+e.getMessage()+e.getCode());
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.i("TodayTaskUtils_任务完成接口:" + s);
                LoginOutUtils.getCode(s);
            }
        }) {

        });
    }
}
