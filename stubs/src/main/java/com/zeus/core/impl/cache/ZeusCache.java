package com.zeus.core.impl.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.impl.ZeusSDK;

/**
 * Stand-in for the Zeus SDK's persistent cache: one SharedPreferences file of the application.
 */
public class ZeusCache {

    private static final ZeusCache INSTANCE = new ZeusCache();

    public static ZeusCache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return ZeusSDK.getInstance().getContext().getSharedPreferences("zeus_cache", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void saveString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
