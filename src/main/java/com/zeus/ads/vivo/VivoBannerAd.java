/*
 * Adapts a vivo banner to the framework's IBannerAd. Nothing is requested at construction; show
 * stores the container and scene, and init builds a fresh vivo banner with a 20-second refresh
 * interval, places its view in the container and logs a request event. The anonymous IAdListener
 * turns vivo callbacks into IBannerAdListener calls plus analytics events, using the mScene and
 * mPosId fields shared with show. hide and destroy tear down the view and the banner, and mShowing
 * keeps hide from reporting a close when no shown banner is pending.
 */
package com.zeus.ads.vivo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.log.api.LogUtils;

public class VivoBannerAd implements IBannerAd {

    private static final String TAG = VivoBannerAd.class.getName();

    /**
     * Fully qualified because this class has the same simple name as the vivo banner class.
     */
    private com.vivo.mobilead.banner.VivoBannerAd mBannerAd;

    private ViewGroup mContainer;

    private IBannerAdListener mListener;

    private String mPosId;

    private String mScene;

    /**
     * True from the vivo show callback until a platform close or hide, and it decides whether hide
     * reports onAdClose.
     */
    private boolean mShowing = false;

    /**
     * True from each request in init until the first ready or failure callback, and it gates the
     * request-outcome analytics events.
     */
    private boolean mLoadingAd = false;

    /**
     * Only the position id is kept; no vivo banner is built until show.
     */
    public VivoBannerAd(Activity activity, String posId) {
        mPosId = posId;
    }

    private void init(final Activity activity, String posId, ViewGroup container) {
        LogUtils.d(TAG, "[vivo banner ad posId] " + posId);
        BannerAdParams.Builder builder = new BannerAdParams.Builder(posId);
        builder.setRefreshIntervalSeconds(20);
        // Any previous banner is destroyed first, so calling show again replaces the banner rather
        // than leaving an older one running.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        mBannerAd = new com.vivo.mobilead.banner.VivoBannerAd(activity, builder.build(), mBannerAdListener);
        // With a null container the banner is still created and the request logged, but no view is
        // attached. The container is cleared and made visible again because hide leaves it GONE.
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            View view = mBannerAd.getAdView();
            if (view != null) {
                container.addView(view);
            }
        }
        // Set before the request event so that the first ready or failure callback is counted as
        // this request's outcome.
        mLoadingAd = true;
        AdsEventInfo adsEventInfo = new AdsEventInfo();
        adsEventInfo.eventName = "sdk_request_ad";
        adsEventInfo.scene = mScene;
        adsEventInfo.adType = AdType.BANNER;
        adsEventInfo.adPlat = AdPlatform.VIVO_AD;
        adsEventInfo.adPosId = mPosId;
        ZeusAdsAnalytics.adEvent(adsEventInfo);
    }

    @Override
    public void setAdListener(IBannerAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setAdScene(String scene) {
        this.mScene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        mContainer = container;
        mScene = scene;
        init(activity, mPosId, container);
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
            mContainer = null;
        }

        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }

        if (mShowing) {
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.VIVO_AD, mScene);
            }
        }
    }

    @Override
    public void destroy() {
        // hide runs while mListener is still set, so a pending close is delivered before the
        // listener is dropped.
        hide();
        mListener = null;
    }

    private IAdListener mBannerAdListener = new IAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.d(TAG, "[vivo banner ad onAdShow] ");
            // Set before the listener is notified, so a hide made from inside onAdShow already
            // reports the close.
            mShowing = true;
            if (mListener != null) {
                mListener.onAdShow(AdPlatform.VIVO_AD, mScene);
            }
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "show_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.BANNER;
            adsEventInfo.adPlat = AdPlatform.VIVO_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            LogUtils.e(TAG, "[vivo banner ad onAdFailed] code=" + adError.getErrorCode()
                    + ",msg=" + adError.getErrorMsg());
            if (mListener != null) {
                mListener.onAdError(adError.getErrorCode(), adError.getErrorMsg());
            }
            // Only the first failure after a request is logged as sdk_request_ad_failed, while the
            // listener hears about every failure. Example: two failures after one show give two
            // onAdError calls but one failed event.
            if (mLoadingAd) {
                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad_failed";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.BANNER;
                adsEventInfo.adPlat = AdPlatform.VIVO_AD;
                adsEventInfo.adPosId = mPosId;
                adsEventInfo.msg = "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg();
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }
            mLoadingAd = false;
        }

        @Override
        public void onAdReady() {
            LogUtils.d(TAG, "[vivo banner ad onAdReady] ");
            if (mListener != null) {
                mListener.onAdLoaded();
            }
            // Same gate as for failures: a ready callback after the request has already settled
            // still reaches onAdLoaded but logs no success event.
            if (mLoadingAd) {
                AdsEventInfo adsEventInfo = new AdsEventInfo();
                adsEventInfo.eventName = "sdk_request_ad_success";
                adsEventInfo.scene = mScene;
                adsEventInfo.adType = AdType.BANNER;
                adsEventInfo.adPlat = AdPlatform.VIVO_AD;
                adsEventInfo.adPosId = mPosId;
                ZeusAdsAnalytics.adEvent(adsEventInfo);
            }
            mLoadingAd = false;
        }

        @Override
        public void onAdClick() {
            LogUtils.d(TAG, "[vivo banner ad onAdClick] ");
            if (mListener != null) {
                mListener.onAdClick(AdPlatform.VIVO_AD, mScene);
            }
            // Click events are logged on every click, with no gate.
            AdsEventInfo adsEventInfo = new AdsEventInfo();
            adsEventInfo.eventName = "click_ad";
            adsEventInfo.scene = mScene;
            adsEventInfo.adType = AdType.BANNER;
            adsEventInfo.adPlat = AdPlatform.VIVO_AD;
            adsEventInfo.adPosId = mPosId;
            ZeusAdsAnalytics.adEvent(adsEventInfo);
        }

        @Override
        public void onAdClosed() {
            // The platform close clears mShowing, so a later hide does not report close again.
            LogUtils.d(TAG, "[vivo banner ad onAdClose] ");
            mShowing = false;
            if (mListener != null) {
                mListener.onAdClose(AdPlatform.VIVO_AD, mScene);
            }
        }
    };


}
