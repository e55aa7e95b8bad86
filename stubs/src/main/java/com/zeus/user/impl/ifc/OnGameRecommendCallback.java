package com.zeus.user.impl.ifc;

/**
 * Stand-in for the Zeus SDK's callback of the channel's game recommendation.
 */
public interface OnGameRecommendCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
