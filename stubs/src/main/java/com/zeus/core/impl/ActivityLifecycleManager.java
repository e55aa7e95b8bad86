package com.zeus.core.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.zeus.core.impl.base.lifecycle.IActivityLifecycle;
import com.zeus.log.api.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Zeus SDK's lifecycle hub: hands each activity callback that ZeusPlatform
 * receives on to every registered listener, in the order they were added.
 */
public class ActivityLifecycleManager {

    static final String TAG = "Zeus.Lifecycle";

    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    private final List<IActivityLifecycle> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void addActivityLifecycleListener(IActivityLifecycle listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void onCreate(Activity activity) {
        LogUtils.d(TAG, "[onCreate] " + activity);
        for (IActivityLifecycle l : listeners) {
            l.onCreate(activity);
        }
    }

    public void onStart() {
        for (IActivityLifecycle l : listeners) {
            l.onStart();
        }
    }

    public void onResume() {
        for (IActivityLifecycle l : listeners) {
            l.onResume();
        }
    }

    public void onPause() {
        for (IActivityLifecycle l : listeners) {
            l.onPause();
        }
    }

    public void onStop() {
        for (IActivityLifecycle l : listeners) {
            l.onStop();
        }
    }

    public void onRestart() {
        for (IActivityLifecycle l : listeners) {
            l.onRestart();
        }
    }

    public void onDestroy() {
        for (IActivityLifecycle l : listeners) {
            l.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (IActivityLifecycle l : listeners) {
            l.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityLifecycle l : listeners) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IActivityLifecycle l : listeners) {
            l.onConfigurationChanged(newConfig);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IActivityLifecycle l : listeners) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
