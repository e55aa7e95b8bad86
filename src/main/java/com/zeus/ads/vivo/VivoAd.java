/*
 * Plugin adapter that serves vivo ads to the framework. init starts the vivo SDK only when an
 * "adAppId" param is present and records a landscape flag, and every get*Ad factory refuses to
 * build an ad until that has happened. Each factory logs its arguments and returns null when the
 * plugin is not initialised or an input is missing. Otherwise it wraps the inputs in the matching
 * Vivo* ad class. SplashAdManager treats a null splash result as a reason to try its next plugin.
 */
package com.zeus.ads.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VOpenLog;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPluginAdapter;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.util.Map;

public class VivoAd extends IAdPluginAdapter {

    private static final String TAG = VivoAd.class.getName();

    /**
     * Set only by init after the vivo SDK is started with an app id; it stays false if init never
     * ran or the id was empty, and then every factory returns null.
     */
    private boolean mInit;

    /**
     * Passed only to VivoSplashAd; it is set when the "splashAd" param equals "1".
     */
    private boolean mIsLandscape;

    @Override
    public AdPlatform getAdPlatform() {
        return AdPlatform.VIVO_AD;
    }

    @Override
    public void init(Context context, Map<String, String> params) {
        LogUtils.i(TAG, "[vivo ad plugin init] version=v4.0.0");

        // params must be non-null because params.get is called without a check. A missing or empty
        // "adAppId" leaves mInit false but does not throw.
        String appId = params.get("adAppId");
        LogUtils.d(TAG, "[vivo ad appId] " + appId);
        if (!TextUtils.isEmpty(appId)) {
            // The SDK is started with the application from ZeusSDK, not the context passed in, and
            // vivo's own logging is turned off right after.
            VivoAdManager.getInstance().init(ZeusSDK.getInstance().getApplication(), appId);
            VOpenLog.setEnableLog(false);
            mInit = true;
        }

        String splashAd = params.get("splashAd");
        // Only the exact string "1" sets the flag, and nothing here ever sets it back to false
        // once it is true.
        if ("1".equals(splashAd)) {
            mIsLandscape = true;
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean isSupport(AdType adType) {
        return adType == AdType.SPLASH
                || adType == AdType.BANNER
                || adType == AdType.NATIVE_BANNER
                || adType == AdType.INTERSTITIAL
                || adType == AdType.NATIVE_INTERSTITIAL
                || adType == AdType.NATIVE
                || adType == AdType.VIDEO
                || adType == AdType.FULLSCREEN_VIDEO;
    }

    @Override
    public ISplashAd getSplashAd(Activity activity, String posId, String adTitle, String adDesc, String scene) {
        LogUtils.d(TAG, "[getSplashAd] activity=" + activity
                + ",posId=" + posId + ",title=" + adTitle + ",desc=" + adDesc + ",scene=" + scene);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        // The splash factory is stricter than the others: title, description and scene must also
        // be non-empty. So when SplashAdManager passes a null splashAdTitle, this returns null and
        // the manager moves on to its next plugin.
        if (activity == null || TextUtils.isEmpty(posId)
                || TextUtils.isEmpty(adTitle)
                || TextUtils.isEmpty(adDesc)
                || TextUtils.isEmpty(scene)) {
            return null;
        }
        return new VivoSplashAd(activity, posId, adTitle, adDesc, scene, mIsLandscape);
    }

    @Override
    public IBannerAd getBannerAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getBannerAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoBannerAd(activity, posId);
    }

    @Override
    public IBannerAd getNativeBannerAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeBannerAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoNativeBannerAd(activity, posId);
    }

    @Override
    public IInterstitialAd getInterstitialAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getInterstitialAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoInterstitialAd(activity, posId);
    }

    @Override
    public IInterstitialAd getNativeInterstitialAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeInterstitialAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoNativeInterstitialAd(activity, posId);
    }

    @Override
    public IFullScreenVideoAd getFullScreenVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getFullScreenVideoAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoInterstitialVideoAd(activity, posId);
    }

    @Override
    public IRewardVideoAd getRewardVideoAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getRewardVideoAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoVideoAd(activity, posId);
    }

    @Override
    public INativeAd getNativeAd(Activity activity, String posId) {
        LogUtils.d(TAG, "[getNativeAd] activity=" + activity + ",posId=" + posId);
        if (!mInit) {
            LogUtils.e(TAG, "[vivo ad is not init] ");
            return null;
        }

        if (activity == null || TextUtils.isEmpty(posId)) {
            return null;
        }

        return new VivoNativeAd(activity, posId);
    }


}
