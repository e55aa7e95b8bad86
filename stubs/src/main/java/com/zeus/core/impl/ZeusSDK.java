package com.zeus.core.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zeus.core.impl.common.config.Settings;

/**
 * Stand-in for the Zeus SDK's core state: the application, its context and the current activity,
 * the player's real-name state, the flags of assets/zeus.json, and the main-thread runner.
 */
public class ZeusSDK {

    private static final ZeusSDK INSTANCE = new ZeusSDK();

    private Application application;
    private Activity activity;
    private boolean realNameCertification;
    private int playerAge = -1;

    public static ZeusSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Learns the application, its context and the current activity.
     */
    public void attach(Activity activity) {
        this.application = activity.getApplication();
        this.activity = activity;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getNotifyUrl() {
        return Settings.get().getString("notifyUrl");
    }

    public boolean isTestEnv() {
        return Settings.get().getBooleanValue("testEnv");
    }

    public boolean isOfflineGame() {
        return Settings.get().getBooleanValue("offlineGame");
    }

    public void setRealNameCertification(boolean realNameCertification) {
        this.realNameCertification = realNameCertification;
    }

    public boolean isRealNameCertification() {
        return realNameCertification;
    }

    public void setPlayerAge(int playerAge) {
        this.playerAge = playerAge;
    }

    public int getPlayerAge() {
        return playerAge;
    }

    public void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0L);
    }

    public void runOnMainThread(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
