/*
 * Stands between a full-screen video ad and its manager. Each event is passed on to the manager's
 * listener when one is set; error, show, close and click are logged first, and a close also clears
 * the manager's loaded flag. The manager's listener is read at each event, so replacing it takes
 * effect from the next event.
 */
package com.zeus.ads.api.manager;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown fullscreen video ad's events on to the manager's listener; a closed ad needs
 * loading again.
 */
class FullScreenVideoInnerListener implements IFullScreenVideoAdListener {
    private final FullScreenVideoAdManager manager;

    FullScreenVideoInnerListener(FullScreenVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        // Load events are forwarded without a log line and leave the loaded flag alone.
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Cleared before the outer listener is called, so code in that listener already reads the
        // manager as not loaded.
        manager.loaded = false;
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(FullScreenVideoAdManager.TAG, "[fullscreen video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }
}
