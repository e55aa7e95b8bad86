package com.zeus.ads.api.plugin;

import android.app.Activity;
import android.content.Context;

import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;

import java.util.Map;

/**
 * Stand-in for the Zeus ad SDK's plugin base: supports nothing and gives no ad until a plugin
 * overrides the kinds it serves.
 */
public abstract class IAdPluginAdapter implements IAdPlugin {

    @Override
    public void init(Context context, Map<String, String> params) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isSupport(AdType adType) {
        return false;
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String adTitle, String adDesc, String scene) {
        return null;
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IBannerAd getNativeBannerAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IInterstitialAd getNativeInterstitialAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        return null;
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        return null;
    }
}
