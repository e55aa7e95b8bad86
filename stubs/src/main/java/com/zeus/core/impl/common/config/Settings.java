package com.zeus.core.impl.common.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Zeus SDK's packaged configuration: reads assets/zeus.json once, through the
 * context that ZeusSDK knows. ChannelConfig, ParamsUtils, ZeusConfig and the ad modules read it.
 */
public class Settings {

    private static final String TAG = "Zeus.Settings";

    private static JSONObject settings;

    public static synchronized JSONObject get() {
        if (settings == null) {
            try (InputStream in = ZeusSDK.getInstance().getContext().getAssets().open("zeus.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                settings = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                LogUtils.e(TAG, "[zeus.json unreadable] ", e);
                return new JSONObject();
            }
        }
        return settings;
    }

    /**
     * The named object of the settings, or an empty one when it is missing.
     */
    public static JSONObject section(String name) {
        JSONObject section = get().getJSONObject(name);
        return section != null ? section : new JSONObject();
    }
}
