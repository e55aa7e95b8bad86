package com.zeus.core.impl.utils;

import android.app.Activity;
import android.os.Process;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

/**
 * Stand-in for the Zeus SDK's app helper: exitApp ends the game by finishing the current activity
 * and killing the app's process (Robolectric's process shadow only records the kill).
 */
public class AppUtils {

    static final String TAG = "Zeus.AppUtils";

    public static void exitApp() {
        Activity activity = ZeusSDK.getInstance().getActivity();
        LogUtils.i(TAG, "[exitApp] " + activity);
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
