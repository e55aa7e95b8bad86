package com.zeus.core.impl.common.config;

/**
 * Stand-in for the Zeus SDK's channel configuration, read from assets/zeus.json.
 */
public class ChannelConfig {

    public static String getChannel() {
        return Settings.get().getString("channel");
    }

    public static boolean isApkGame() {
        return Settings.get().getBooleanValue("apkGame");
    }

    public static boolean isUserAuthEnabled() {
        return Settings.get().getBooleanValue("userAuthEnabled");
    }
}
