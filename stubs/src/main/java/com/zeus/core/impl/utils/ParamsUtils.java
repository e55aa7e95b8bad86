package com.zeus.core.impl.utils;

import com.zeus.core.impl.common.config.Settings;

/**
 * Stand-in for the Zeus SDK's channel parameters: the "params" object of assets/zeus.json.
 */
public class ParamsUtils {

    public static String getString(String key) {
        return Settings.section("params").getString(key);
    }
}
