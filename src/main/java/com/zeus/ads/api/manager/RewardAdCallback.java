/*
 * Turns AdEventCallback events into calls on the reward video listener held in a shared
 * RewardAdState, reporting AdPlatform.TEST and the state's scene for close and click.
 * onVideoPlayFinish marks the state rewarded, and onAdClose reads that mark to choose between
 * reward and reward-failed. Every call is skipped when the state has no listener.
 */
package com.zeus.ads.api.manager;

import com.zeus.ads.api.callback.AdEventCallback;
import com.zeus.ads.api.plugin.AdPlatform;

class RewardAdCallback implements AdEventCallback {
    final RewardAdState state;

    RewardAdCallback(RewardAdState state) {
        this.state = state;
    }

    @Override
    public void onAdClose() {
        if(state.listener != null) {
            state.listener.onAdClose(AdPlatform.TEST, state.scene);
        }
        // Close is reported before the reward outcome; this class only ever sets rewarded to true,
        // never back to false.
        if (state.rewarded) {
            if(state.listener != null) {
                state.listener.onAdReward();
            }
        } else {
            if(state.listener != null) {
                state.listener.onAdRewardFailed();
            }
        }
    }

    @Override
    public void onAdError(int code, String message) {
        if(state.listener != null) {
            state.listener.onAdError(code, message);
        }
    }

    @Override
    public void onAdClick() {
        if(state.listener != null) {
            state.listener.onAdClick(AdPlatform.TEST, state.scene);
        }
    }

    @Override
    public void onVideoPlayFinish() {
        if(state.listener != null) {
            state.listener.onVideoPlayFinish();
        }
        // Set after notifying the listener, and it holds for the later onAdClose.
        state.rewarded = true;
    }

    @Override
    public void onPlayStart() {
        if(state.listener != null) {
            state.listener.onVideoPlayStart();
        }
    }
}
