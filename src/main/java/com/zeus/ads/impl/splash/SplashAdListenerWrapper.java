/*
 * Relays callbacks from whichever platform splash ad the manager picked to the listener the app
 * set on SplashAdManager, logging each one. The app listener is read from the manager's field on
 * every callback, so a later setAdListener or destroy on the manager changes where callbacks still
 * in flight end up. Every callback except onAdLoaded also calls AdEventHelper.onSplashAdEvent, and
 * it does so after the app listener has returned.
 */
package com.zeus.ads.impl.splash;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.module.event.AdEventHelper;
import com.zeus.log.api.LogUtils;

class SplashAdListenerWrapper implements ISplashAdListener {


    /**
     * Shared with the manager; only its adListener field is read here, at call time rather than at
     * construction.
     */
    final SplashAdManager manager;

    SplashAdListenerWrapper(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdLoaded] ");
        // A null adListener means nothing is forwarded, but the event is still logged, and for the
        // other callbacks AdEventHelper is still notified.
        if (manager.adListener != null) {
            manager.adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdShow(adPlatform, scene);
        }
        AdEventHelper.onSplashAdEvent();
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(SplashAdManager.TAG, "[splash ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.adListener != null) {
            manager.adListener.onAdError(code, msg);
        }
        AdEventHelper.onSplashAdEvent();
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClick(adPlatform, scene);
        }
        AdEventHelper.onSplashAdEvent();
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(SplashAdManager.TAG, "[splash ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.adListener != null) {
            manager.adListener.onAdClose(adPlatform, scene);
        }
        AdEventHelper.onSplashAdEvent();
    }
}
