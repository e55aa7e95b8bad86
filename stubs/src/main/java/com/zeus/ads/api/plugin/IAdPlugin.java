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
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IAdPlugin {
    AdPlatform getAdPlatform();

    void init(Context context, Map<String, String> params);

    void destroy();

    boolean isSupport(AdType adType);

    ISplashAd getSplashAd(Activity activity, String posId, String adTitle, String adDesc, String scene);

    IBannerAd getBannerAd(Activity activity, String posId);

    IBannerAd getNativeBannerAd(Activity activity, String posId);

    IInterstitialAd getInterstitialAd(Activity activity, String posId);

    IInterstitialAd getNativeInterstitialAd(Activity activity, String posId);

    IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId);

    IRewardVideoAd getRewardVideoAd(Activity activity, String posId);

    INativeAd getNativeAd(Activity activity, String posId);
}
