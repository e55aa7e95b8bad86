package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.manager.InterstitialAdManager;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus ad SDK's interstitial facade: hands each call to InterstitialAdManager;
 * while ads are blocked it is never ready and shows nothing.
 */
public class ZeusInterstitialAd implements IZeusInterstitialAd {

    private static final String TAG = "ZeusInterstitialAd";

    private static final ZeusInterstitialAd INSTANCE = new ZeusInterstitialAd();

    public static ZeusInterstitialAd getInstance() {
        return INSTANCE;
    }

    @Override
    public void destroy() {
        InterstitialAdManager.getInstance().destroy();
    }

    @Override
    public boolean isReady() {
        return !ZeusAds.getInstance().isAdBlocked() && InterstitialAdManager.getInstance().isReady();
    }

    @Override
    public void load(Activity activity) {
        InterstitialAdManager.getInstance().load(activity);
    }

    @Override
    public void setAdListener(IAdListener listener) {
        InterstitialAdManager.getInstance().setAdListener(listener);
    }

    @Override
    public void show(Activity activity, String scene) {
        if (ZeusAds.getInstance().isAdBlocked()) {
            LogUtils.d(TAG, "[interstitial ad blocked] " + scene);
            return;
        }
        InterstitialAdManager.getInstance().show(activity, scene);
    }
}
