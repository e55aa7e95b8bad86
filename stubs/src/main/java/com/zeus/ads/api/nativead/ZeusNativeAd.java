package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.manager.NativeAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus ad SDK's native ad facade: hands each call to NativeAdManager; while ads
 * are blocked it is never ready and shows nothing.
 */
public class ZeusNativeAd implements IZeusNativeAd {

    private static final String TAG = "ZeusNativeAd";

    private static final ZeusNativeAd INSTANCE = new ZeusNativeAd();

    public static ZeusNativeAd getInstance() {
        return INSTANCE;
    }

    @Override
    public void destroy() {
        NativeAdManager.getInstance().destroy();
    }

    @Override
    public void hide() {
        NativeAdManager.getInstance().hide();
    }

    @Override
    public boolean isReady() {
        return !ZeusAds.getInstance().isAdBlocked() && NativeAdManager.getInstance().isReady();
    }

    @Override
    public void load(Activity activity) {
        NativeAdManager.getInstance().load(activity);
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        NativeAdManager.getInstance().setAdListener(listener);
    }

    @Override
    public void show(Activity activity, String scene, int x, int y, int width, int height) {
        if (ZeusAds.getInstance().isAdBlocked()) {
            LogUtils.d(TAG, "[native ad blocked] " + scene);
            return;
        }
        NativeAdManager.getInstance().show(activity, scene, x, y, width, height);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        if (ZeusAds.getInstance().isAdBlocked()) {
            LogUtils.d(TAG, "[native ad blocked] " + scene);
            return;
        }
        NativeAdManager.getInstance().show(activity, container, scene);
    }
}
