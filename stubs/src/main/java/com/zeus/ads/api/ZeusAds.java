package com.zeus.ads.api;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.module.ads.AdConfigManager;
import com.zeus.ads.impl.module.plugin.config.AdParamsConfig;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.common.config.Settings;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Zeus ad SDK's entry point: inits the ad plugins that the settings name and keeps
 * the ad-block flags, which outlast a restart.
 */
public class ZeusAds {

    private static final String TAG = "ZeusAds";
    private static final String KEY_BLOCK_ADS = "zeus_block_ads";
    private static final String KEY_BLOCK_VIDEOS = "zeus_block_videos";

    private static final ZeusAds INSTANCE = new ZeusAds();

    private boolean initialized;

    public static ZeusAds getInstance() {
        return INSTANCE;
    }

    /**
     * Creates each plugin of settings "adPlugins" by class name, inits it with its params and
     * registers it; the plugins are created once per process.
     */
    public void init(Activity activity) {
        ZeusSDK.getInstance().attach(activity);
        if (initialized) {
            return;
        }
        initialized = true;
        Context context = ZeusSDK.getInstance().getContext();
        JSONArray plugins = Settings.get().getJSONArray("adPlugins");
        for (int i = 0; plugins != null && i < plugins.size(); i++) {
            String className = plugins.getJSONObject(i).getString("class");
            try {
                IAdPlugin plugin = (IAdPlugin) Class.forName(className).getDeclaredConstructor().newInstance();
                Map<String, String> params = AdParamsConfig.getAdParams(plugin.getAdPlatform());
                plugin.init(context, params != null ? params : new HashMap<String, String>());
                AdConfigManager.getInstance().addPlugin(plugin);
                LogUtils.i(TAG, "[ad plugin init] " + className);
            } catch (Exception e) {
                LogUtils.e(TAG, "[ad plugin init failed] " + className, e);
            }
        }
    }

    /**
     * Blocks (true) or allows ads (banner, interstitial, native) and reward videos.
     */
    public void setBlockAd(boolean ads, boolean videos) {
        LogUtils.d(TAG, "[setBlockAd] ads=" + ads + ",videos=" + videos);
        ZeusCache.getInstance().saveString(KEY_BLOCK_ADS, ads ? "true" : "");
        ZeusCache.getInstance().saveString(KEY_BLOCK_VIDEOS, videos ? "true" : "");
    }

    public boolean isAdBlocked() {
        return "true".equals(ZeusCache.getInstance().getString(KEY_BLOCK_ADS));
    }

    public boolean isVideoBlocked() {
        return "true".equals(ZeusCache.getInstance().getString(KEY_BLOCK_VIDEOS));
    }
}
