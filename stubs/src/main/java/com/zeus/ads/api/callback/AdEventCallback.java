package com.zeus.ads.api.callback;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface AdEventCallback {
    void onPlayStart();

    void onVideoPlayFinish();

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String message);
}
