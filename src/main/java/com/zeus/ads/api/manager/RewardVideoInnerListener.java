/*
 * Relays a reward video ad's events to its manager's listener, which is read on each event and
 * skipped when null, and logs every event except the load. Besides show, click and close, it
 * forwards play start, play finish and the reward result, so the outer listener can tell a
 * finished play from a granted or refused reward. A close clears the manager's loaded flag.
 */
package com.zeus.ads.api.manager;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.log.api.LogUtils;

/**
 * Passes the shown reward video ad's events on to the manager's listener; a closed ad needs loading
 * again.
 */
class RewardVideoInnerListener implements IRewardVideoAdListener {
    private final RewardVideoAdManager manager;

    RewardVideoInnerListener(RewardVideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        if (manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdError(int code, String msg) {
        LogUtils.e(RewardVideoAdManager.TAG, "[reward video ad onAdError] code=" + code + ",msg=" + msg);
        if (manager.listener != null) {
            manager.listener.onAdError(code, msg);
        }
    }

    @Override
    public void onAdShow(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdShow] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdShow(adPlatform, scene);
        }
    }

    @Override
    public void onAdClose(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdClose] adPlatform=" + adPlatform + ",scene=" + scene);
        // Cleared before the outer callback, so a listener reacting to the close already finds the
        // manager not loaded; reward and play events leave the flag alone.
        manager.loaded = false;
        if (manager.listener != null) {
            manager.listener.onAdClose(adPlatform, scene);
        }
    }

    @Override
    public void onAdClick(AdPlatform adPlatform, String scene) {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdClick] adPlatform=" + adPlatform + ",scene=" + scene);
        if (manager.listener != null) {
            manager.listener.onAdClick(adPlatform, scene);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // Play start and finish carry no platform or scene, so their log lines show only the event
        // name.
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayStart] ");
        if (manager.listener != null) {
            manager.listener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoPlayFinish() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onVideoPlayFinish] ");
        if (manager.listener != null) {
            manager.listener.onVideoPlayFinish();
        }
    }

    @Override
    public void onAdReward() {
        // Reward and reward-failed are passed through as they arrive, with no check here against
        // the play events.
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdReward] ");
        if (manager.listener != null) {
            manager.listener.onAdReward();
        }
    }

    @Override
    public void onAdRewardFailed() {
        LogUtils.d(RewardVideoAdManager.TAG, "[reward video ad onAdRewardFailed] ");
        if (manager.listener != null) {
            manager.listener.onAdRewardFailed();
        }
    }
}
