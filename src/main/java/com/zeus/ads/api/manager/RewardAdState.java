package com.zeus.ads.api.manager;

import com.zeus.ads.api.reward.IRewardVideoAdListener;

/**
 * State of one reward video show, shared by the ad and its RewardAdCallback.
 */
class RewardAdState {
    IRewardVideoAdListener listener;
    String scene;
    /**
     * False at the start of every show, since each show gets a new state.
     */
    boolean rewarded;
}
