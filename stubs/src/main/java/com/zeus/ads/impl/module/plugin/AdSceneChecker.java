package com.zeus.ads.impl.module.plugin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.core.impl.common.config.Settings;

/**
 * Stand-in for the Zeus ad SDK's scene check, from settings "adSceneCheck": "enabled", and
 * "scenes" listing the scenes allowed per ad type (a type without a list allows every scene).
 */
public class AdSceneChecker {

    public static boolean isSceneCheckEnabled() {
        return Settings.section("adSceneCheck").getBooleanValue("enabled");
    }

    public static boolean isSceneEnabled(AdType adType, String scene) {
        JSONObject scenes = Settings.section("adSceneCheck").getJSONObject("scenes");
        JSONArray allowed = scenes != null ? scenes.getJSONArray(adType.name()) : null;
        return allowed == null || allowed.contains(scene);
    }
}
