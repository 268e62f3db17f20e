// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

/** The account passed to TIMManager.login. */
public class TIMUser {
    private String identifier = "";

    /** Ignored: the stand-in has one account type. */
    public void setAccountType(String accountType) {
    }

    /** Ignored: the stand-in has one app. */
    public void setAppIdAt3rd(String appIdAt3rd) {
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
