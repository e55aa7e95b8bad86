/*
 * Simulates loading a reward video ad and delegates showing to an ad plugin. load marks the ad
 * ready after checking the network; show then gets an IRewardVideoAd from the plugin, attaches an
 * inner listener and plays it for the scene. The caller sets its listener first, then loads, then
 * shows; a show before a successful load reports error 1602. As a singleton, the listener, loaded
 * flag and plugin are shared by every caller until destroy.
 */
package com.zeus.ads.api.manager;

import android.app.Activity;

import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.reward.IRewardVideoAd;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.IZeusRewardVideoAd;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

public class RewardVideoAdManager implements IZeusRewardVideoAd {
    private static final Object lock = new Object();
    /**
     * volatile guarantees that getInstance, reading outside the lock, sees a fully constructed
     * manager.
     */
    private static volatile RewardVideoAdManager instance;

    static final String TAG = RewardVideoAdManager.class.getName();

    private WeakReference<Activity> activityRef;
    private String scene;
    /**
     * Package-private so other classes in this package can read the caller's listener and the
     * ready flag.
     */
    IRewardVideoAdListener listener;
    boolean loaded;

    private IAdPlugin adPlugin;
    private IRewardVideoAd rewardVideoAd;
    /**
     * Attached to every ad that show obtains, so the ad's events reach this object rather than the
     * caller's listener directly.
     */
    private IRewardVideoAdListener innerListener = new RewardVideoInnerListener(this);


    private RewardVideoAdManager() {
    }

    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "[reward video ad destroy] ");
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        // After destroy, load must succeed again before show will play an ad.
        loaded = false;
        listener = null;
        adPlugin = null;
    }

    @Override
    public boolean isReady() {
        LogUtils.d(TAG, "[reward video ad isReady] " + loaded);
        return loaded;
    }

    @Override
    public void load(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                // Error 1601 is used for a null activity in both load and show.
                listener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(TAG, "[reward video ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            LogUtils.d(TAG, "[load reward video ad] ");
            // Only the network check gates readiness; no ad is requested, and the flag stays true
            // until destroy.
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[reward video ad error] the network is unavailable.");
        }
    }

    @Override
    public void setAdListener(IRewardVideoAdListener listener) {
        LogUtils.d(TAG, "[reward video ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show reward video ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1601, "activity is null.");
            }
            LogUtils.e(TAG, "[reward video ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.scene = scene;
        if (!loaded) {
            if (listener != null) {
                listener.onAdError(1602, "reward video ad is not loaded.");
            }
            LogUtils.e(TAG, "[reward video ad is not loaded] please load ad first before show ad.");
            return;
        }
        if (adPlugin == null) {
            // Rebuilt lazily because destroy sets it to null.
            adPlugin = new DefaultAdPlugin();
        }
        // Each show asks the plugin for a new ad and overwrites the field, so destroy releases
        // only the latest one.
        rewardVideoAd = adPlugin.getRewardVideoAd(activity, "default");
        rewardVideoAd.setAdListener(innerListener);
        rewardVideoAd.show(activity, scene);
    }
}
