package com.zeus.ads.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface ISplashAd {
    void setAdListener(ISplashAdListener listener);

    void show(Activity activity, ViewGroup container, int skipTime, String scene);

    void destroy();
}
