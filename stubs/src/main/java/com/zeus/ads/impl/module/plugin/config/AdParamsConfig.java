package com.zeus.ads.impl.module.plugin.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.core.impl.common.config.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Zeus ad SDK's plugin params: the "params" of the settings "adPlugins" entry
 * whose "platform" names the given platform.
 */
public class AdParamsConfig {

    public static Map<String, String> getAdParams(AdPlatform platform) {
        JSONArray plugins = Settings.get().getJSONArray("adPlugins");
        for (int i = 0; platform != null && plugins != null && i < plugins.size(); i++) {
            JSONObject plugin = plugins.getJSONObject(i);
            JSONObject params = plugin.getJSONObject("params");
            if (platform.name().equals(plugin.getString("platform")) && params != null) {
                Map<String, String> result = new HashMap<>();
                for (String key : params.keySet()) {
                    result.put(key, params.getString(key));
                }
                return result;
            }
        }
        return null;
    }
}
