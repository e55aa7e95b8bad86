package com.zeus.ads.impl.module.event;

import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus ad SDK's ad event reporting: logs each event.
 */
public class AdEventHelper {

    private static final String TAG = "AdEventHelper";

    public static void onSplashAdEvent() {
        LogUtils.i(TAG, "[splash ad event] ");
    }
}
