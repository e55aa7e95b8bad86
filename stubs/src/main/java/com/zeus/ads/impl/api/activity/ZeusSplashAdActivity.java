package com.zeus.ads.impl.api.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.splash.SplashAdManager;

/**
 * Stand-in for the Zeus ad SDK's splash screen: shows the splash ad for the scene in
 * "EXTRA_SPLASH_SCENE" in its own container and finishes when the splash closes or fails.
 */
public class ZeusSplashAdActivity extends Activity {

    /**
     * Seconds before the splash can be skipped.
     */
    private static final int SKIP_TIME = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        SplashAdManager.getInstance().setAdListener(new ISplashAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(int code, String msg) {
                finish();
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String scene) {
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String scene) {
                finish();
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String scene) {
            }
        });
        SplashAdManager.getInstance().show(this, container, SKIP_TIME, getIntent().getStringExtra("EXTRA_SPLASH_SCENE"));
    }

    @Override
    protected void onDestroy() {
        SplashAdManager.getInstance().destroy();
        super.onDestroy();
    }
}
