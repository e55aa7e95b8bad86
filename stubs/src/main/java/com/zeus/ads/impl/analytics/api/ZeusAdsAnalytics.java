package com.zeus.ads.impl.analytics.api;

import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus ad analytics service: logs each event instead of sending it.
 */
public class ZeusAdsAnalytics {

    static final String TAG = "ZeusAdsAnalytics";

    public static void adEvent(AdsEventInfo adsEventInfo) {
        LogUtils.i(TAG, "[ad event] " + adsEventInfo);
    }
}
