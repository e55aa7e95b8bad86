/*
 * Shows a vivo native ad inside a caller's view: every show builds a new native ad and passes it
 * with the container to request, which clears and reveals the container, loads, and places the ad
 * there once ready.
 */
package com.zeus.ads.vivo;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.banner.BannerAdParams;
import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * The vivo native ad, shown in the given container; hide empties the container and drops the ad.
 */
public class VivoNativeAd extends VivoAdBase<INativeAdListener> implements INativeAd {

    private static final String TAG = VivoNativeAd.class.getName();

    public VivoNativeAd(Activity activity, String posId) {
        super(AdType.NATIVE, posId);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        LogUtils.d(TAG, "[vivo native ad posId] " + mPosId);
        BannerAdParams params = new BannerAdParams.Builder(mPosId).build();
        // A null container here would make the ready callback show the ad over the activity
        // instead.
        request(new com.vivo.mobilead.nativead.VivoNativeAd(activity, params, this), container, scene);
    }
}
