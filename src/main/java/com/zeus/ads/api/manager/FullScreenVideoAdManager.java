/*
 * Simulates loading a full-screen video ad and delegates showing to an ad plugin. load marks the
 * ad ready only after a network check, and show then asks the plugin for an IFullScreenVideoAd and
 * passes it the activity and scene. Calls need the order setAdListener, load, show; while loaded
 * is false, show reports error 1602 instead. The manager is a process-wide singleton, so the
 * listener, the loaded flag and the plugin are shared by all callers until destroy clears them.
 */
package com.zeus.ads.api.manager;

import android.app.Activity;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.IZeusFullScreenVideoAd;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;

public class FullScreenVideoAdManager implements IZeusFullScreenVideoAd {
    private static final Object lock = new Object();
    /**
     * volatile makes the double-checked lock in getInstance hold: a thread that reads a non-null
     * instance also sees it fully constructed.
     */
    private static volatile FullScreenVideoAdManager instance;

    static final String TAG = FullScreenVideoAdManager.class.getName();

    private WeakReference<Activity> activityRef;
    private String scene;
    /**
     * Package-private, like loaded, so other classes in this package can read and change them.
     */
    IFullScreenVideoAdListener listener;
    boolean loaded;

    private IAdPlugin adPlugin;
    private IFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once around this manager and set on every ad that show obtains, so the ad's events
     * reach this object rather than the caller's listener directly.
     */
    private IFullScreenVideoAdListener innerListener = new FullScreenVideoInnerListener(this);

    private FullScreenVideoAdManager() {
    }

    public static FullScreenVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new FullScreenVideoAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "[fullscreen video ad destroy] ");
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.destroy();
            fullScreenVideoAd = null;
        }
        // With loaded cleared, a new load is required before show can succeed again.
        loaded = false;
        listener = null;
        adPlugin = null;
    }

    @Override
    public boolean isReady() {
        LogUtils.d(TAG, "[fullscreen video ad isReady] " + loaded);
        return loaded;
    }

    @Override
    public void load(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1901, "activity is null.");
            }
            LogUtils.e(TAG, "[fullscreen video ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            LogUtils.d(TAG, "[load fullscreen video ad] ");
            // No ad is fetched here; readiness rests only on the network check, and show never
            // clears the flag, so it stays true until destroy.
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[fullscreen video ad error] the network is unavailable.");
        }
    }

    @Override
    public void setAdListener(IFullScreenVideoAdListener listener) {
        LogUtils.d(TAG, "[fullscreen video ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show fullscreen video ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1901, "activity is null.");
            }
            LogUtils.e(TAG, "[fullscreen video ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.scene = scene;
        if (!loaded) {
            if (listener != null) {
                listener.onAdError(1602, "fullscreen video ad is not loaded.");
            }
            LogUtils.e(TAG, "[fullscreen video ad is not loaded] please load ad first before show ad.");
            return;
        }
        if (adPlugin == null) {
            // Created lazily, so a show after destroy builds a new plugin.
            adPlugin = new DefaultAdPlugin();
        }
        // Each show gets a new ad object and replaces the field, so destroy reaches only the most
        // recent one.
        fullScreenVideoAd = adPlugin.getFullScreenVideoAd(activity, "default");
        fullScreenVideoAd.setAdListener(innerListener);
        fullScreenVideoAd.show(activity, scene);
    }
}
