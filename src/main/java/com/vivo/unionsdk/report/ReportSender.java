package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.net.RequestSender;
import com.vivo.unionsdk.utils.DeviceInfo;
import com.zeus.log.api.LogUtils;

import java.util.HashMap;

/**
 * Builds the full report map (the caller's params, the common device params and the game's
 * version details) and sends it to the report server through RequestSender.
 */
public class ReportSender {
    static final String TAG = "ReportSender";

    private static Context appContext;

    public static void init(Context context) {
        // The application context outlives activities; the given context is used only when it has
        // none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void report(HashMap<String, String> param, Context context, int gameVersionCode, String packageName,
                              String sdkVersionName, String channelName, boolean reportPns) {
        // An explicit context wins; otherwise init must have run, or ctx is null.
        Context ctx = context != null ? context : appContext;
        // Copied so the caller's map is left unchanged; a null param throws.
        HashMap<String, String> params = new HashMap<>(param);
        // Common params go in first, so the values put below, pkgName among them, replace theirs
        // and any caller keys of the same name.
        addCommonParams(params, ctx);
        // Replaces the context's package name from addCommonParams, even when packageName is null.
        params.put("pkgName", packageName);
        params.put("gameVersionCode", String.valueOf(gameVersionCode));
        if (sdkVersionName != null) {
            params.put("sdkVersionName", sdkVersionName);
        }
        if (channelName != null) {
            params.put("channelName", channelName);
        }
        params.put("reportPns", reportPns ? "1" : "0");
        RequestSender.sendRequest(SdkConfig.REPORT_EVENT, params, ctx,
                sent -> LogUtils.d(TAG, "[report] " + params.get("key") + " sent=" + sent));
    }

    /**
     * Adds the params every report carries: device model and id, Android version, time, channel
     * and, when a context is known, the package name.
     */
    public static void addCommonParams(HashMap<String, String> params, Context context) {
        params.put("model", DeviceInfo.getModel());
        params.put("u", DeviceInfo.getUniqueId());
        params.put("androidVersion", Build.VERSION.RELEASE);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("channelInfo", ChannelManager.getInstance().getChannelInfo());
        Context ctx = context != null ? context : appContext;
        if (ctx != null) {
            params.put("pkgName", ctx.getPackageName());
        }
    }
}
