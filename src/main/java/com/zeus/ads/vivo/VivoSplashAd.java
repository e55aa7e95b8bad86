/*
 * Runs the splash slot: title, description, scene and orientation fixed at construction join the
 * skip time given to each show in a new set of vivo parameters, and request loads the splash into
 * the given container.
 */
package com.zeus.ads.vivo;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.mobilead.banner.BannerAdParams;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.splash.ISplashAd;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.log.api.LogUtils;

/**
 * The vivo splash, shown in the given container; it closes itself after skipTime seconds.
 */
public class VivoSplashAd extends VivoAdBase<ISplashAdListener> implements ISplashAd {

    private static final String TAG = VivoSplashAd.class.getName();

    private String mTitle;

    private String mDesc;

    private boolean mIsLandscape;

    public VivoSplashAd(Activity activity, String posId, String title, String desc, String scene, boolean isLandscape) {
        super(AdType.SPLASH, posId);
        mTitle = title;
        mDesc = desc;
        // Setting the scene here gives reports a scene before any show; request then replaces it
        // with the scene passed to show.
        mScene = scene;
        mIsLandscape = isLandscape;
    }

    @Override
    public void show(Activity activity, ViewGroup container, int skipTime, String scene) {
        LogUtils.d(TAG, "[vivo splash ad posId] " + mPosId + ",skipTime=" + skipTime + ",landscape=" + mIsLandscape);
        // A new builder per show means a different skipTime takes effect from the next show on.
        BannerAdParams params = new BannerAdParams.Builder(mPosId).setTitle(mTitle).setDesc(mDesc)
                .setLandscape(mIsLandscape).setSkipSeconds(skipTime).build();
        request(new com.vivo.mobilead.splash.VivoSplashAd(activity, params, this), container, scene);
    }
}
