package com.vivo.sdkplugin.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

// Stand-in for the vivo SDK plugin manager: it knows a package when the PackageManager of this
// device has it installed, and answers null for any other (or before a context is known).
public class PluginManager {

    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public PluginInfo getPluginInfo(String pkg) {
        Context context = ZeusSDK.getInstance().getContext();
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            return new PluginInfo(String.valueOf(info.versionCode), info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d("PluginManager", "[getPluginInfo] unknown package " + pkg);
            return null;
        }
    }
}
