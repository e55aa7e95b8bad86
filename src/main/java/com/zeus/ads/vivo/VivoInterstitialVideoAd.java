/*
 * Fills the full-screen video slot with vivo's interstitial video: each show builds new parameters
 * from the position and hands a fresh vivo ad to request without a container, so the ready
 * callback shows it over the activity.
 */
package com.zeus.ads.vivo;

import android.app.Activity;

import com.vivo.mobilead.banner.BannerAdParams;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * The full-screen video slot, served by the vivo interstitial video over the activity.
 */
public class VivoInterstitialVideoAd extends VivoAdBase<IFullScreenVideoAdListener> implements IFullScreenVideoAd {

    private static final String TAG = VivoInterstitialVideoAd.class.getName();

    /**
     * The activity is not kept; each show builds its ad with the activity it is given.
     */
    public VivoInterstitialVideoAd(Activity activity, String posId) {
        super(AdType.FULLSCREEN_VIDEO, posId);
    }

    @Override
    public void show(Activity activity, String scene) {
        LogUtils.d(TAG, "[vivo interstitial video ad posId] " + mPosId);
        BannerAdParams params = new BannerAdParams.Builder(mPosId).build();
        request(new com.vivo.mobilead.interstitial.VivoInterstitialVideoAd(activity, params, this), null, scene);
    }
}
