/*
 * Serves the banner slot with a vivo native ad: show loads a new native ad into the given
 * container through request, and setAdScene can change the scene between shows.
 */
package com.zeus.ads.vivo;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.zeus.ads.api.banner.IBannerAd;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.log.api.LogUtils;

/**
 * A vivo native ad shown as a banner in the given container; hide empties the container.
 */
public class VivoNativeBannerAd extends VivoAdBase<IBannerAdListener> implements IBannerAd {

    private static final String TAG = VivoNativeBannerAd.class.getName();

    public VivoNativeBannerAd(Activity activity, String posId) {
        super(AdType.NATIVE_BANNER, posId);
    }

    @Override
    public void setAdScene(String scene) {
        // This changes only the scene carried by later show, click and close reports; the next
        // request overwrites it with the scene passed to show.
        this.mScene = scene;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String scene) {
        LogUtils.d(TAG, "[vivo native banner ad posId] " + mPosId);
        BannerAdParams params = new BannerAdParams.Builder(mPosId).build();
        request(new VivoNativeAd(activity, params, this), container, scene);
    }
}
