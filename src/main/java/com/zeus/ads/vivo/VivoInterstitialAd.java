package com.zeus.ads.vivo;

import android.app.Activity;

import com.vivo.mobilead.banner.BannerAdParams;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * The vivo picture interstitial, shown over the activity; each show requests a new one.
 */
public class VivoInterstitialAd extends VivoAdBase<IInterstitialAdListener> implements IInterstitialAd {

    private static final String TAG = VivoInterstitialAd.class.getName();

    /**
     * The activity is not kept; show builds the ad with the activity passed to it.
     */
    public VivoInterstitialAd(Activity activity, String posId) {
        super(AdType.INTERSTITIAL, posId);
    }

    /**
     * isVideo is only logged: video slots are served by VivoInterstitialVideoAd.
     */
    @Override
    public void show(Activity activity, String scene, boolean isVideo) {
        LogUtils.d(TAG, "[vivo interstitial ad posId] " + mPosId + ",isVideo=" + isVideo);
        BannerAdParams params = new BannerAdParams.Builder(mPosId).build();
        // A null container makes onAdReady show the ad over the activity. Each show drops the
        // previous ad before loading the new one.
        request(new com.vivo.mobilead.interstitial.VivoInterstitialAd(activity, params, this), null, scene);
    }
}
