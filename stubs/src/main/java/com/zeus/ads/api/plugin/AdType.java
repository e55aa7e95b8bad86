package com.zeus.ads.api.plugin;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public enum AdType {
    SPLASH,
    BANNER,
    NATIVE_BANNER,
    INTERSTITIAL,
    NATIVE_INTERSTITIAL,
    NATIVE,
    VIDEO,
    FULLSCREEN_VIDEO
}
