package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK's reward video: a placeholder video that plays 15 seconds; closing
 * it earlier reports no completion.
 */
public class VivoVideoAd extends BaseAd {

    public VivoVideoAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super("reward video", 0xFFC62828, activity, params, listener);
    }

    @Override
    protected String getLabel() {
        return "Reward Video Ad";
    }

    @Override
    protected void onShown() {
        playVideo(15);
    }
}
