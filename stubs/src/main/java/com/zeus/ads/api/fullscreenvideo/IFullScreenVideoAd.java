package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IFullScreenVideoAd {
    void setAdListener(IFullScreenVideoAdListener listener);

    void show(Activity activity, String scene);

    void destroy();
}
