package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the vivo ad SDK's manager: remembers the app id; ads fail to load until it is set.
 */
public class VivoAdManager {

    static final String TAG = "VivoMobileAd";

    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private String mAppId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        LogUtils.d(TAG, "[init] application=" + application + ",appId=" + appId);
        mAppId = appId;
    }

    public boolean isInit() {
        return !TextUtils.isEmpty(mAppId);
    }
}
