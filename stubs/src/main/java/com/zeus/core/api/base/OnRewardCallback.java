package com.zeus.core.api.base;

/**
 * Stand-in for the Zeus SDK's reward callback, answered by ZeusPlatform.gotoMarket.
 */
public interface OnRewardCallback {
    void onReward(String reward);
}
