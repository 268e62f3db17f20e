// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

/** A pending friendship item. The stand-in has no friendship system, so nothing returns one. */
public class TIMFriendFutureItem {
    private final TIMUserProfile profile;
    private final long addTime;

    TIMFriendFutureItem(TIMUserProfile profile, long addTime) {
        this.profile = profile;
        this.addTime = addTime;
    }

    /** Seconds since the epoch. */
    public long getAddTime() {
        return addTime;
    }

    public TIMUserProfile getProfile() {
        return profile;
    }

    public String getIdentifier() {
        return profile.getIdentifier();
    }
}
