// Stand-in for the UMeng social SDK (com.umeng.socialize). WeChat sign-in and sharing are a
// service that is not rebuilt here and no registry here serves that SDK, so this is a small
// replacement with only what the app uses.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
