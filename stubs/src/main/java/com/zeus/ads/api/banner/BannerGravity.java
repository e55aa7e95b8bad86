package com.zeus.ads.api.banner;

import android.view.Gravity;

/**
 * Stand-in for the Zeus ad SDK's banner position: the edge of the content view that holds the
 * banner.
 */
public enum BannerGravity {
    BOTTOM(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

    final int gravity;

    BannerGravity(int gravity) {
        this.gravity = gravity;
    }
}
