package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.manager.RewardVideoAdManager;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus ad SDK's reward video facade: hands each call to RewardVideoAdManager;
 * while videos are blocked it is never ready and shows nothing.
 */
public class ZeusRewardVideoAd implements IZeusRewardVideoAd {

    private static final String TAG = "ZeusRewardVideoAd";

    private static final ZeusRewardVideoAd INSTANCE = new ZeusRewardVideoAd();

    public static ZeusRewardVideoAd getInstance() {
        return INSTANCE;
    }

    @Override
    public void destroy() {
        RewardVideoAdManager.getInstance().destroy();
    }

    @Override
    public boolean isReady() {
        return !ZeusAds.getInstance().isVideoBlocked() && RewardVideoAdManager.getInstance().isReady();
    }

    @Override
    public void load(Activity activity) {
        RewardVideoAdManager.getInstance().load(activity);
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        RewardVideoAdManager.getInstance().setAdListener(listener);
    }

    @Override
    public void show(Activity activity, String scene) {
        if (ZeusAds.getInstance().isVideoBlocked()) {
            LogUtils.d(TAG, "[reward video ad blocked] " + scene);
            return;
        }
        RewardVideoAdManager.getInstance().show(activity, scene);
    }
}
