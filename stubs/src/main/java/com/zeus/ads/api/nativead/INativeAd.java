package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface INativeAd {
    void setAdListener(INativeAdListener listener);

    void show(Activity activity, ViewGroup container, String scene);

    void hide();

    void destroy();
}
