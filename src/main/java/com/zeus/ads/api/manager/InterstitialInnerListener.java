/*
 * Relays an interstitial ad's events to its manager's listener, which is read afresh on each event
 * and skipped when null. Errors, shows, closes and clicks are logged first, and a close marks the
 * manager as not loaded.
 */
package com.zeus.ads.api.manager;

import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown interstitial's events on to the manager's listener; a closed ad needs loading
 * again.
 */
class InterstitialInnerListener implements IInterstitialAdListener {
    private final InterstitialAdManager manager;

    InterstitialInnerListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        // The loaded event is forwarded without logging, and this class never sets the loaded flag
        // to true itself.
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(InterstitialAdManager.TAG, "[interstitial ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Reset before the outer callback, so that listener already sees the manager as not
        // loaded.
        manager.loaded = false;
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(InterstitialAdManager.TAG, "[interstitial ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onAdReward() {
        // Reward events are passed on only when the manager's listener is itself an
        // IInterstitialAdListener. For any other listener, and for null, they are dropped without
        // a log.
        if (manager.listener instanceof IInterstitialAdListener) {
            ((IInterstitialAdListener) manager.listener).onAdReward();
        }
    }

    @Override
    public void onAdRewardFailed() {
        // Same rule as onAdReward: a listener of another type never hears that the reward failed.
        if (manager.listener instanceof IInterstitialAdListener) {
            ((IInterstitialAdListener) manager.listener).onAdRewardFailed();
        }
    }
}
