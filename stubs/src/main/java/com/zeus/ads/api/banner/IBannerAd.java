package com.zeus.ads.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IBannerAd {
    void setAdListener(IBannerAdListener listener);

    void setAdScene(String scene);

    void show(Activity activity, ViewGroup container, String scene);

    void hide();

    void destroy();
}
