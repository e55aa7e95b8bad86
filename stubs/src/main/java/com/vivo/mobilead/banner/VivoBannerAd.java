package com.vivo.mobilead.banner;

import android.app.Activity;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK's banner: loads on creation; its view (placed by the caller) shows
 * on each ready, and it refreshes every refresh interval until closed or destroyed.
 */
public class VivoBannerAd extends BaseAd {

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super("banner", 0xFF1565C0, activity, params, listener);
        loadAd();
    }

    @Override
    protected void onReady() {
        super.onReady();
        mListener.onAdShow();
        int seconds = mParams.getRefreshIntervalSeconds();
        if (seconds > 0) {
            mHandler.postDelayed(this::onReady, seconds * 1000L);
        }
    }
}
