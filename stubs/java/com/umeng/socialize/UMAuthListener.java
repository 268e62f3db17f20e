// Stand-in for the UMeng social SDK (com.umeng.socialize). WeChat sign-in and sharing are a
// service that is not rebuilt here and no registry here serves that SDK, so this is a small
// replacement with only what the app uses.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
