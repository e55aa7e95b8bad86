package com.zeus.ads.api.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Stand-in for the Zeus ad SDK's dimension helper: the activity window's size in pixels.
 */
public class DimensUtils {

    public static int getWindowWidth(Activity activity) {
        return windowBounds(activity).width();
    }

    public static int getWindowHeight(Activity activity) {
        return windowBounds(activity).height();
    }

    private static Rect windowBounds(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
