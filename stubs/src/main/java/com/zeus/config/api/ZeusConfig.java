package com.zeus.config.api;

import com.zeus.core.impl.common.config.Settings;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus SDK's online config: the ints of the "config" section of
 * assets/zeus.json (a missing key gives 0).
 */
public class ZeusConfig {

    static final String TAG = "Zeus.Config";

    private static final ZeusConfig INSTANCE = new ZeusConfig();

    public static ZeusConfig getInstance() {
        return INSTANCE;
    }

    public int getInt(String key) {
        int value = Settings.section("config").getIntValue(key);
        LogUtils.d(TAG, "[getInt] " + key + "=" + value);
        return value;
    }
}
