/*
 * Fills the interstitial slot with a vivo native ad rather than vivo's interstitial type: show
 * requests it without a container, so once ready it is shown over the activity, and its events
 * reach the interstitial listener through the base class.
 */
package com.zeus.ads.vivo;

import android.app.Activity;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * A vivo native ad shown as an interstitial over the activity.
 */
public class VivoNativeInterstitialAd extends VivoAdBase<IInterstitialAdListener> implements IInterstitialAd {

    private static final String TAG = VivoNativeInterstitialAd.class.getName();

    public VivoNativeInterstitialAd(Activity activity, String posId) {
        super(AdType.NATIVE_INTERSTITIAL, posId);
    }

    @Override
    public void show(Activity activity, String scene, boolean isVideo) {
        // isVideo changes nothing here; the same native ad is requested either way.
        LogUtils.d(TAG, "[vivo native interstitial ad posId] " + mPosId + ",isVideo=" + isVideo);
        BannerAdParams params = new BannerAdParams.Builder(mPosId).build();
        request(new VivoNativeAd(activity, params, this), null, scene);
    }
}
