/*
 * Singleton entry point for splash ads. show checks its inputs, the network and the scene, then
 * asks AdPluginSelector for splash plugins from the current plugin config. It takes the first
 * plugin whose params give a non-empty splashPosId and a non-null ad. That ad gets the shared
 * SplashAdListenerWrapper as its listener, so its callbacks reach adListener through the wrapper,
 * while each early failure reports onAdError directly to adListener if one is set.
 * startSplashActivity runs the activity, network and scene checks and then hands the scene to
 * ZeusSplashAdActivity, and destroy releases the held ad and drops the app listener.
 */
package com.zeus.ads.impl.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.module.ads.AdConfigManager;
import com.zeus.ads.impl.module.plugin.AdPluginSelector;
import com.zeus.ads.impl.module.plugin.AdSceneChecker;
import com.zeus.ads.impl.module.plugin.config.AdParamsConfig;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

import java.util.List;
import java.util.Map;

public class SplashAdManager implements ISplashAd {

    static final String TAG = SplashAdManager.class.getName();

    /**
     * The platform ad chosen by the latest show; destroy releases it and sets it back to null.
     */
    private ISplashAd splashAd;

    /**
     * Package-private so SplashAdListenerWrapper can forward to it; it may be null, and every use
     * checks for that.
     */
    ISplashAdListener adListener;

    /**
     * Created once with the manager and set on each chosen platform ad, so all platform callbacks
     * pass through the same wrapper.
     */
    private ISplashAdListener internalListener = new SplashAdListenerWrapper(this);

    private static volatile SplashAdManager instance;

    private static final Object LOCK = new Object();

    /**
     * Double-checked creation; instance is volatile, so the outer null check sees only a fully
     * constructed manager.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    private SplashAdManager() {
    }

    /**
     * The checks run in the order activity, network, scene, and the first that fails reports its
     * code through adListener and returns without starting anything. No scene-enabled check or
     * plugin selection happens here; the scene travels to ZeusSplashAdActivity as the
     * "EXTRA_SPLASH_SCENE" extra.
     */
    public void startSplashActivity(Activity activity, String scene) {
        LogUtils.d(TAG, "[call show splash ad] " + scene);
        if (activity == null) {
            if (adListener != null) {
                adListener.onAdError(1201, "activity or container is null.");
            }
            LogUtils.e(TAG, "[splash ad error] activity or container is null.");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (adListener != null) {
                adListener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[splash ad error] the network is unavailable.");
            return;
        }

        // TextUtils.isEmpty treats both null and "" as missing, so either one reports 1202.
        if (TextUtils.isEmpty(scene)) {
            if (adListener != null) {
                adListener.onAdError(1202, "scene is null.");
            }
            LogUtils.e(TAG, "[splash ad error] scene is null.");
            return;
        }

        Intent intent = new Intent(activity, ZeusSplashAdActivity.class);
        intent.putExtra("EXTRA_SPLASH_SCENE", scene);
        activity.startActivity(intent);
    }


    @Override
    public void destroy() {
        LogUtils.d(TAG, "[splash ad destroy] ");
        // The held ad is destroyed before adListener is cleared, and wrapper callbacks that arrive
        // afterwards find a null listener and are only logged.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        adListener = null;
    }

    @Override
    public void setAdListener(ISplashAdListener adListener) {
        LogUtils.d(TAG, "[splash ad setAdListener] " + adListener);
        this.adListener = adListener;
    }

    /**
     * An empty scene is not rejected here on its own; it fails only when scene checking is on and
     * AdSceneChecker refuses it. The scene and plugin-list failures return without an error log
     * line.
     */
    @Override
    public void show(Activity activity, ViewGroup container, int skipTime, String scene) {
        LogUtils.d(TAG, "[call show splash ad] " + scene);
        if (activity == null || container == null) {
            if (adListener != null) {
                adListener.onAdError(1201, "activity or container is null.");
            }
            LogUtils.e(TAG, "[splash ad error] activity or container is null.");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            if (adListener != null) {
                adListener.onAdError(2004, "the network is unavailable.");
            }
            LogUtils.e(TAG, "[splash ad error] the network is unavailable.");
            return;
        }

        // The scene rule applies only while AdSceneChecker's global check is enabled; with it off,
        // every scene passes.
        if (AdSceneChecker.isSceneCheckEnabled() && !AdSceneChecker.isSceneEnabled(AdType.SPLASH, scene)) {
            if (adListener != null) {
                adListener.onAdError(1202, "splash ad can not show [" + scene + "] scene.");
            }
            return;
        }

        List<IAdPlugin> adPlugins = AdPluginSelector.selectPlugins(AdType.SPLASH, AdConfigManager.getInstance().getPluginConfig());
        // Both a null and an empty list report 1202 and stop before any plugin is tried.
        if (adPlugins == null || adPlugins.size() <= 0) {
            if (adListener != null) {
                adListener.onAdError(1202, "selected ad plugin list is null.");
            }
            return;
        }

        // Plugins are tried in the order the selector returned them. A null plugin, missing params
        // or an empty splashPosId skips to the next one, while title and desc are passed on even
        // when null and each plugin decides whether to accept them. Example: with plugins [A, B],
        // if A has no splashPosId and B returns an ad, B's ad is shown.
        for (IAdPlugin plugin : adPlugins) {
            if (plugin == null) {
                continue;
            }

            Map<String, String> params = AdParamsConfig.getAdParams(plugin.getAdPlatform());
            if (params == null) {
                continue;
            }

            String posId = params.get("splashPosId");
            String title = params.get("splashAdTitle");
            String desc = params.get("splashAdDesc");
            if (TextUtils.isEmpty(posId)) {
                continue;
            }

            splashAd = plugin.getSplashAd(activity, posId, title, desc, scene);
            if (splashAd != null) {
                break;
            }
        }

        // The wrapper is set before show is called, so any callback the platform ad raises from
        // inside show already reaches adListener.
        if (splashAd != null) {
            splashAd.setAdListener(internalListener);
            splashAd.show(activity, container, skipTime, scene);
        } else {
            if (adListener != null) {
                adListener.onAdError(1202, "splash ad is null..");
            }
        }
    }
}
