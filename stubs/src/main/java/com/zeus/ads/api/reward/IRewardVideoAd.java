package com.zeus.ads.api.reward;

import android.app.Activity;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface IRewardVideoAd {
    void setAdListener(IRewardVideoAdListener listener);

    void show(Activity activity, String scene);

    void destroy();
}
