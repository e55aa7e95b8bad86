package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK's interstitial video: a placeholder video that plays 5 seconds.
 */
public class VivoInterstitialVideoAd extends BaseAd {

    public VivoInterstitialVideoAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super("interstitial video", 0xFFAD1457, activity, params, listener);
    }

    @Override
    protected String getLabel() {
        return "Video Ad";
    }

    @Override
    protected void onShown() {
        playVideo(5);
    }
}
