package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.mobilead.BaseAd;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.listener.IAdListener;

/**
 * Stand-in for the vivo ad SDK's native ad (also serves native banners and native
 * interstitials): loadAd, then showAd in a container or over the activity.
 */
public class VivoNativeAd extends BaseAd {

    public VivoNativeAd(Activity activity, BannerAdParams params, IAdListener listener) {
        super("native", 0xFF00695C, activity, params, listener);
    }
}
