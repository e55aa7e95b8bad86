/*
 * Simulates loading a native ad and shows it, through an ad plugin, inside a view group the caller
 * gives or inside one the manager places over the activity's content. load sets a ready flag after
 * a network check; either show overload ends in showInternal, which checks that flag, gets an
 * INativeAd from the plugin and shows it in the container. The coordinate overload reuses one
 * FrameLayout per activity, detaching and re-adding it with fresh margins on each call. As a
 * singleton, its listener, flag, plugin and container map are shared by every caller.
 */
package com.zeus.ads.api.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.nativead.INativeAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.IZeusNativeAd;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.utils.DimensUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NativeAdManager implements IZeusNativeAd {
    private static final Object lock = new Object();
    /**
     * volatile keeps the double-checked lock in getInstance correct across threads.
     */
    private static volatile NativeAdManager instance;

    static final String TAG = NativeAdManager.class.getName();

    private WeakReference<Activity> activityRef;
    private String scene;
    /**
     * Package-private so other classes in this package can use the listener and the ready flag.
     */
    INativeAdListener listener;
    boolean loaded;

    private IAdPlugin adPlugin;
    private INativeAd nativeAd;
    /**
     * Set on each ad that showInternal obtains, so the ad's events reach this object rather than
     * the caller's listener directly.
     */
    private INativeAdListener innerListener = new NativeInnerListener(this);

    /**
     * Holds at most one container, keyed by the activity's hash code. It is cleared whenever a
     * different activity asks for one, and on destroy.
     */
    private Map<Integer, ViewGroup> containers = new HashMap<>(1);

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        LogUtils.d(TAG, "[native ad destroy] ");
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        listener = null;
        adPlugin = null;
        // loaded is not reset here, so isReady keeps reporting its last value after destroy.
        containers.clear();
    }

    @Override
    public void hide() {
        LogUtils.d(TAG, "[native ad hide] ");
        if (nativeAd != null) {
            // Hides only the ad from the most recent show; with no show yet this does nothing.
            nativeAd.hide();
        }
    }

    @Override
    public boolean isReady() {
        LogUtils.d(TAG, "[native ad isReady] " + loaded);
        return loaded;
    }

    @Override
    public void load(Activity activity) {
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1501, "activity is null.");
            }
            LogUtils.e(TAG, "[native ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (networkAvailable) {
            LogUtils.d(TAG, "[load native ad] ");
            // Readiness rests only on network availability; no ad is fetched, and the flag stays
            // true after a show.
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        } else {
            if (listener != null) {
                listener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[native ad error] the network is unavailable.");
        }
    }

    @Override
    public void setAdListener(INativeAdListener listener) {
        LogUtils.d(TAG, "[native ad setAdListener] " + listener);
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, String scene, int x, int y, int width, int height) {
        LogUtils.d(TAG, "[call show native ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1501, "activity is null.");
            }
            LogUtils.e(TAG, "[native ad error] activity is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.scene = scene;

        LogUtils.d(TAG, "[native ad] x=" + x + " ,y=" + y + " ,width=" + width + " ,height=" + height);
        // Negative offsets are mirrored to positive ones, so x = -20 places the container as if x
        // were 20.
        if (x < 0) {
            x = -x;
        }
        if (y < 0) {
            y = -y;
        }
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Lookup by the activity's hash code; a miss means a new activity, so the old entry is
        // dropped and the map keeps at most one container.
        FrameLayout container = (FrameLayout) containers.get(activity.hashCode());
        if (container == null) {
            container = new FrameLayout(activity);
            containers.clear();
            containers.put(activity.hashCode(), container);
        }
        container.setVisibility(View.GONE);
        // Detaching first lets the same container be added again on repeated calls, since Android
        // rejects adding a view that already has a parent.
        content.removeView(container);
        FrameLayout.LayoutParams options = new FrameLayout.LayoutParams(width, height);
        // Right and bottom margins fill the rest of the window; with window width 1080, x = 40 and
        // width = 600, the right margin is 1080 - 40 - 600 = 440.
        options.setMargins(x, y, DimensUtils.getWindowWidth(activity) - x - width, DimensUtils.getWindowHeight(activity) - y - height);
        content.addView(container, options);

        // The container was left GONE above; it is passed on as is to the ad's show.
        showInternal(activity, container, scene);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        LogUtils.d(TAG, "[call show native ad] " + scene);
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(1501, "activity is null.");
            }
            LogUtils.e(TAG, "[native ad error] activity is null.");
            return;
        }
        // This overload adds nothing to the view tree and leaves placement to the caller's
        // container; a null one gets error 1503.
        if (container == null) {
            if (listener != null) {
                listener.onAdError(1503, "native ad container is null.");
            }
            LogUtils.e(TAG, "[native ad error] native ad container is null.");
            return;
        }
        activityRef = new WeakReference<>(activity);
        this.scene = scene;
        showInternal(activity, container, scene);
    }

    /**
     * Shared tail of both show overloads: checks readiness, builds the plugin lazily and shows a
     * new ad from it, replacing the previous nativeAd reference.
     */
    private void showInternal(Activity activity, ViewGroup container, String scene) {
        if (!loaded) {
            if (listener != null) {
                listener.onAdError(1602, "native ad is not loaded.");
            }
            LogUtils.e(TAG, "[native ad is not loaded] please load ad first before show ad.");
            return;
        }
        if (adPlugin == null) {
            adPlugin = new DefaultAdPlugin();
        }
        nativeAd = adPlugin.getNativeAd(activity, "default");
        nativeAd.setAdListener(innerListener);
        nativeAd.show(activity, container, scene);
    }
}
