package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.plugin.IAdListener;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IZeusInterstitialAd {
    void destroy();

    boolean isReady();

    void load(Activity activity);

    void setAdListener(IAdListener listener);

    void show(Activity activity, String scene);
}
