// Stand-in for the TIM SDK (Tencent IM, pre-4.0 API), which can't be had here with its cloud
// service. Plain in-process code written from the app's call sites: one device, no server.
package com.tencent;

/** Group information. Only used as a type by the app; this stand-in has no groups. */
public class TIMGroupCacheInfo {
}
