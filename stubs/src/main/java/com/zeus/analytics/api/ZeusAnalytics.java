package com.zeus.analytics.api;

import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus SDK's analytics: logs each level event with its level id.
 */
public class ZeusAnalytics {

    static final String TAG = "Zeus.Analytics";

    private static final ZeusAnalytics INSTANCE = new ZeusAnalytics();

    public static ZeusAnalytics getInstance() {
        return INSTANCE;
    }

    public void onLevelStart(String levelId, String desc) {
        LogUtils.d(TAG, "[onLevelStart] levelId=" + levelId + ", desc=" + desc);
    }

    public void onLevelGiveUp(String levelId) {
        LogUtils.d(TAG, "[onLevelGiveUp] levelId=" + levelId);
    }

    public void onLevelFailed(String levelId) {
        LogUtils.d(TAG, "[onLevelFailed] levelId=" + levelId);
    }

    public void onLevelFinish(String levelId) {
        LogUtils.d(TAG, "[onLevelFinish] levelId=" + levelId);
    }

    public void onUnlockLevel(String levelId) {
        LogUtils.d(TAG, "[onUnlockLevel] levelId=" + levelId);
    }
}
