/*
 * Simulates loading an interstitial ad and delegates showing to an ad plugin. load sets a ready
 * flag once the network is available, and show then gets an IInterstitialAd from the plugin, wires
 * it to an inner listener and shows it for the given scene. setAdListener must come before load
 * and show for errors and load results to reach the caller, and show refuses with 1602 until load
 * has succeeded. Being a singleton, its listener, flag and plugin are shared by every caller until
 * destroy resets them.
 */
package com.zeus.ads.api.manager;

import android.app.Activity;

import com.zeus.ads.api.interstitial.IInterstitialAd;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.interstitial.IZeusInterstitialAd;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

public class InterstitialAdManager implements IZeusInterstitialAd {
    private static final Object lock = new Object();
    /**
     * volatile lets getInstance skip the lock once the instance exists while still seeing a fully
     * built object.
     */
    private static volatile InterstitialAdManager instance;

    static final String TAG = InterstitialAdManager.class.getName();

    private WeakReference<Activity> activityRef;
    private String scene;
    /**
     * Package-private so other classes in this package can reach the caller's listener and the
     * ready flag.
     */
    IAdListener listener;
    boolean loaded;

    private IAdPlugin adPlugin;
    private IInterstitialAd interstitialAd;
    /**
     * Attached to each ad that show obtains, so the ad's events reach this object rather than the
     * caller's listener directly.
     */
    private IInterstitialAdListener innerListener = new InterstitialInnerListener(this);


    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "[interstitial ad destroy] ");
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Clearing loaded means the caller has to call load again before the next show.
        loaded = false;
        listener = null;
        adPlugin = null;
    }

    @Override
    public boolean isReady() {
        LogUtils.d(TAG, "[interstitial ad isReady] " + loaded);
        return loaded;
    }

    @Override
    public void load(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                // Error 1401 is used for a null activity in both load and show.
                listener.onAdError(1401, "activity is null.");
            }
            LogUtils.e(TAG, "[interstitial ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            LogUtils.d(TAG, "[load interstitial ad] ");
            // Readiness depends only on the network check; no ad is requested, and show never
            // resets the flag.
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[interstitial ad error] the network is unavailable.");
        }
    }

    @Override
    public void setAdListener(IAdListener listener) {
        LogUtils.d(TAG, "[interstitial ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show interstitial ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1401, "activity is null.");
            }
            LogUtils.e(TAG, "[interstitial ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.scene = scene;
        if (!loaded) {
            if (listener != null) {
                listener.onAdError(1602, "interstitial ad is not loaded.");
            }
            LogUtils.e(TAG, "[interstitial ad is not loaded] please load ad first before show ad.");
            return;
        }
        if (adPlugin == null) {
            // Lazily created; destroy nulls it, so the next show makes a new DefaultAdPlugin.
            adPlugin = new DefaultAdPlugin();
        }
        // A new ad object is obtained on each show and replaces the previous reference, which
        // destroy then no longer reaches.
        interstitialAd = adPlugin.getInterstitialAd(activity, "default");
        interstitialAd.setAdListener(innerListener);
        interstitialAd.show(activity, scene, false);
    }
}
