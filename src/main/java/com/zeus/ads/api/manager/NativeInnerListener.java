/*
 * Relays a native ad's load, error, show, close and click events to its manager's listener, which
 * is read on each event and skipped when null. Every event except the load is logged first.
 */
package com.zeus.ads.api.manager;

import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown native ad's events on to the manager's listener; a closed ad needs loading
 * again.
 */
class NativeInnerListener implements INativeAdListener {
    private final NativeAdManager manager;

    NativeInnerListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        // The loaded event is forwarded without logging and leaves the loaded flag untouched here.
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(NativeAdManager.TAG, "[native ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Clearing the loaded flag here is what makes a closed native ad count as needing a new
        // load. It happens before the outer listener runs, so that listener already sees it.
        manager.loaded = false;
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(NativeAdManager.TAG, "[native ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }
}
