package com.vivo.unionsdk.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zeus.log.api.LogUtils;

// Stand-in for the vivo union SDK's app version helper: the version code the PackageManager
// holds for a package, -1 when it isn't installed.
public class AppVersionUtils {

    public static int getVersionCode(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.w("AppVersionUtils", "[getVersionCode] not installed: " + pkg);
            return -1;
        }
    }
}
