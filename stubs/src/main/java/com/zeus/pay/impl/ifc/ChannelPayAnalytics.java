package com.zeus.pay.impl.ifc;

import com.zeus.log.api.LogUtils;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * Stand-in for the Zeus SDK's pay analytics: logs each pay event.
 */
public class ChannelPayAnalytics {

    static final String TAG = "Zeus.PayAnalytics";

    public static void payAnalytics(String channel, String event, PayInfo payInfo, String extra) {
        LogUtils.d(TAG, "[" + event + "] channel=" + channel + ", payInfo=" + payInfo + ", extra=" + extra);
    }
}
