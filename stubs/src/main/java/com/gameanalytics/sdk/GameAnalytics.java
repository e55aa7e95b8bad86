// Stands in for the GameAnalytics SDK: each call is logged, nothing is sent.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    static final String TAG = "GameAnalytics";

    public static void configureBuild(String build) {
        Log.i(TAG, "configureBuild: " + build);
    }

    /**
     * secretKey is ignored here; the real SDK needs the game and secret keys to send events.
     */
    public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
        Log.i(TAG, "initializeWithGameKey: " + activity.getClass().getName() + ", " + gameKey);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01) {
        Log.i(TAG, "progression: " + status + ", " + progression01);
    }

    public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
            String progression02) {
        Log.i(TAG, "progression: " + status + ", " + progression01 + ", " + progression02);
    }

    public static void addDesignEventWithEventId(String eventId) {
        Log.i(TAG, "design: " + eventId);
    }
}
