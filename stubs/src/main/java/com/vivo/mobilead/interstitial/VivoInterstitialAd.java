package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK's picture interstitial: loadAd, then showAd over the activity.
 */
public class VivoInterstitialAd extends BaseAd {

    public VivoInterstitialAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super("interstitial", 0xFF6A1B9A, activity, params, listener);
    }
}
