package com.vivo.mobilead.util;

import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the vivo ad SDK's log switch: logs the setting (the stand-ins log regardless).
 */
public class VOpenLog {

    static final String TAG = "VivoMobileAd";

    public static void setEnableLog(boolean enableLog) {
        LogUtils.d(TAG, "[setEnableLog] " + enableLog);
    }
}
