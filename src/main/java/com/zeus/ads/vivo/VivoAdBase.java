package com.zeus.ads.vivo;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.impl.analytics.api.ZeusAdsAnalytics;
import com.zeus.ads.impl.analytics.api.entity.AdsEventInfo;
import com.zeus.log.api.LogUtils;

/**
 * The shared shape of the vivo wrappers other than the banner: each show requests a new vivo ad,
 * shows it when ready (in the container, or over the activity when there is none) and hands its
 * events to the Zeus listener and to the analytics, as VivoBannerAd does.
 */
abstract class VivoAdBase<L extends com.zeus.ads.api.plugin.IAdListener> implements IAdListener {

    /**
     * Each subclass sets its own TAG; this one tags only the log lines written here.
     */
    private static final String TAG = VivoAdBase.class.getName();

    private final AdType mAdType;

    final String mPosId;

    String mScene;

    L mListener;

    private BaseAd mAd;

    private ViewGroup mContainer;

    /**
     * Set by onAdShow and cleared by onAdClosed; hide reads it to decide whether a close still has
     * to be reported.
     */
    private boolean mShowing = false;

    private boolean mLoadingAd = false;

    VivoAdBase(AdType adType, String posId) {
        mAdType = adType;
        mPosId = posId;
    }

    public void setAdListener(L listener) {
        this.mListener = listener;
    }

    /**
     * Drops the ad of an earlier show, then loads ad for this scene.
     */
    void request(BaseAd ad, ViewGroup container, String scene) {
        LogUtils.d(TAG, "[vivo " + mAdType + " ad request] posId=" + mPosId + ",scene=" + scene);
        // Runs before mScene is replaced, so a showing ad's close is reported under the scene it
        // was shown in.
        hide();
        mAd = ad;
        mScene = scene;
        mContainer = container;
        if (container != null) {
            // hide leaves a container GONE; a reused container is emptied and shown again before
            // the new ad loads.
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
        }
        // Only the first ready or failed callback of a request logs a request result.
        mLoadingAd = true;
        adEvent("sdk_request_ad", null);
        ad.loadAd();
    }

    public void hide() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
            mContainer = null;
        }

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }

        // A showing ad reports its close, as a close by the user would.
        if (mShowing) {
            onAdClosed();
        }
    }

    public void destroy() {
        // hide runs before the listener is cleared so a showing ad still reports its close.
        hide();
        mListener = null;
    }

    private void adEvent(String eventName, String msg) {
        AdsEventInfo adsEventInfo = new AdsEventInfo();
        adsEventInfo.eventName = eventName;
        adsEventInfo.scene = mScene;
        adsEventInfo.adType = mAdType;
        adsEventInfo.adPlat = AdPlatform.VIVO_AD;
        adsEventInfo.adPosId = mPosId;
        adsEventInfo.msg = msg;
        ZeusAdsAnalytics.adEvent(adsEventInfo);
    }

    @Override
    public void onAdReady() {
        LogUtils.d(TAG, "[vivo " + mAdType + " ad onAdReady] ");
        // Every ready callback reaches the listener; only the first one per request reaches the
        // analytics.
        if (mListener != null) {
            mListener.onAdLoaded();
        }
        if (mLoadingAd) {
            adEvent("sdk_request_ad_success", null);
        }
        mLoadingAd = false;
        // After hide or destroy mAd is null, so a ready callback that arrives late shows nothing.
        if (mAd != null) {
            if (mContainer != null) {
                mAd.showAd(mContainer);
            } else {
                mAd.showAd();
            }
        }
    }

    @Override
    public void onAdFailed(VivoAdError adError) {
        // adError is read without a null check, so the SDK must pass a non-null error.
        LogUtils.e(TAG, "[vivo " + mAdType + " ad onAdFailed] code=" + adError.getErrorCode()
                + ",msg=" + adError.getErrorMsg());
        if (mListener != null) {
            mListener.onAdError(adError.getErrorCode(), adError.getErrorMsg());
        }
        if (mLoadingAd) {
            adEvent("sdk_request_ad_failed", "code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
        }
        mLoadingAd = false;
    }

    @Override
    public void onAdShow() {
        LogUtils.d(TAG, "[vivo " + mAdType + " ad onAdShow] ");
        mShowing = true;
        if (mListener != null) {
            mListener.onAdShow(AdPlatform.VIVO_AD, mScene);
        }
        // The show is logged even when no listener is set.
        adEvent("show_ad", null);
    }

    @Override
    public void onAdClick() {
        LogUtils.d(TAG, "[vivo " + mAdType + " ad onAdClick] ");
        if (mListener != null) {
            mListener.onAdClick(AdPlatform.VIVO_AD, mScene);
        }
        adEvent("click_ad", null);
    }

    @Override
    public void onAdClosed() {
        LogUtils.d(TAG, "[vivo " + mAdType + " ad onAdClose] ");
        // A close reaches the listener only; it logs no analytics event.
        mShowing = false;
        if (mListener != null) {
            mListener.onAdClose(AdPlatform.VIVO_AD, mScene);
        }
    }
}
