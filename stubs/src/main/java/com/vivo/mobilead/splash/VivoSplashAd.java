package com.vivo.mobilead.splash;

import android.app.Activity;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK's splash: shows the app title and description, and closes itself
 * after the skip time (5 seconds when unset) or on its skip button.
 */
public class VivoSplashAd extends BaseAd {

    public VivoSplashAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super("splash", 0xFF2E7D32, activity, params, listener);
    }

    @Override
    protected String getLabel() {
        return "Ad\n" + mParams.getTitle() + "\n" + mParams.getDesc();
    }

    @Override
    protected String getCloseText() {
        return "Skip";
    }

    @Override
    protected void onShown() {
        int seconds = mParams.getSkipSeconds() > 0 ? mParams.getSkipSeconds() : 5;
        mHandler.postDelayed(this::close, seconds * 1000L);
    }
}
