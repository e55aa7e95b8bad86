package com.zeus.ads.api.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.impl.module.ads.AdConfigManager;
import com.zeus.ads.impl.module.plugin.AdPluginSelector;
import com.zeus.ads.impl.module.plugin.config.AdParamsConfig;
import com.zeus.log.api.LogUtils;

import java.util.Map;

/**
 * Stand-in for the Zeus ad SDK's banner facade: shows the banner of the first registered plugin
 * that serves banners, in a container at the given edge of the activity's content view.
 */
public class ZeusBannerAd {

    private static final String TAG = "ZeusBannerAd";

    private static final ZeusBannerAd INSTANCE = new ZeusBannerAd();

    private IBannerAdListener listener;
    private IBannerAd bannerAd;
    private FrameLayout container;

    public static ZeusBannerAd getInstance() {
        return INSTANCE;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any banner on screen. Shows nothing while ads are blocked.
     */
    public void show(Activity activity, BannerGravity gravity, String scene) {
        LogUtils.d(TAG, "[call show banner ad] " + scene);
        if (ZeusAds.getInstance().isAdBlocked()) {
            LogUtils.d(TAG, "[banner ad blocked] " + scene);
            return;
        }
        if (activity == null) {
            onError(1301, "activity is null.");
            return;
        }
        destroy();
        for (IAdPlugin plugin : AdPluginSelector.selectPlugins(AdType.BANNER, AdConfigManager.getInstance().getPluginConfig())) {
            Map<String, String> params = AdParamsConfig.getAdParams(plugin.getAdPlatform());
            String posId = params != null ? params.get("bannerPosId") : null;
            if (!TextUtils.isEmpty(posId)) {
                bannerAd = plugin.getBannerAd(activity, posId);
                if (bannerAd != null) {
                    break;
                }
            }
        }
        if (bannerAd == null) {
            onError(1302, "banner ad is null.");
            return;
        }
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity.gravity));
        bannerAd.setAdListener(listener);
        bannerAd.show(activity, container, scene);
    }

    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }

    private void onError(int code, String msg) {
        LogUtils.e(TAG, "[banner ad error] code=" + code + ",msg=" + msg);
        if (listener != null) {
            listener.onAdError(code, msg);
        }
    }
}
