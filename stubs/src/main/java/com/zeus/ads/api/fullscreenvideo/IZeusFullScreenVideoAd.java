package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IZeusFullScreenVideoAd {
    void destroy();

    boolean isReady();

    void load(Activity activity);

    void setAdListener(IFullScreenVideoAdListener listener);

    void show(Activity activity, String scene);
}
