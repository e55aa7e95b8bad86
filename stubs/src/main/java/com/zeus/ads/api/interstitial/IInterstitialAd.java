package com.zeus.ads.api.interstitial;

import android.app.Activity;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IInterstitialAd {
    void setAdListener(IInterstitialAdListener listener);

    void show(Activity activity, String scene, boolean isVideo);

    void destroy();
}
