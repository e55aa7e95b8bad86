/*
 * Builds key-value event maps and forwards them to ReportSender, filling in the package name, app
 * version and plugin version from the context where the caller does not supply them.
 * reportWithVersion and reportWithFlag send no channel; reportCommon and reportWithChannel pass
 * one through reportFull. Payment data goes by a separate path straight to RequestSender.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.core.PluginInfo;
import com.vivo.sdkplugin.core.PluginManager;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.app.AppVersionUtils;
import com.vivo.unionsdk.net.RequestSender;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.DeviceInfo;

import java.util.HashMap;

public class ReportUtils {
    public static void init(Context context) {
        ReportSender.init(context);
    }

    public static void logEvent(Context context, String event) {
    }

    /**
     * Skips empty events and a null context. Params are numbered from 1: ("lvl", "3", "win") gives
     * {key=lvl, custom1=3, custom2=win}.
     */
    public static void logEventWithParams(Context context, String event, String... params) {
        if (!TextUtils.isEmpty(event) && context != null) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("key", event);

            for (int i = 1; i <= params.length; ++i) {
                hashMap.put("custom" + i, params[i - 1]);
            }

            reportCommon(hashMap, context);
        }
    }

    /**
     * The plugin's version code and name, or null when there is no plugin info, fill reportFull's
     * last two string arguments, and the app version code is looked up by the package name.
     */
    public static void reportCommon(HashMap<String, String> param, Context context) {
        String packageName = context.getPackageName();
        PluginInfo pluginInfo = PluginManager.getInstance().getPluginInfo(packageName);
        String pluginVersionCode = null;
        String pluginVersionName = null;
        if (pluginInfo != null) {
            pluginVersionCode = pluginInfo.getVersionCode();
            pluginVersionName = pluginInfo.getVersionName();
        }
        int versionCode = AppVersionUtils.getVersionCode(context, packageName);

        reportFull(param, context, versionCode, packageName, pluginVersionCode, pluginVersionName, true);
    }

    /**
     * Defaults reportPns to true and sends no channel.
     */
    public static void reportWithVersion(HashMap<String, String> param, Context context, int gameVersionCode, String packageName, String sdkVersionName) {
        reportWithFlag(param, context, gameVersionCode, packageName, sdkVersionName, true);
    }

    public static void reportWithChannel(HashMap<String, String> param, Context context, int gameVersionCode, String packageName, String sdkVersionName, String channelName) {
        reportFull(param, context, gameVersionCode, packageName, sdkVersionName, channelName, true);
    }

    public static void reportWithFlag(HashMap<String, String> param, Context context, int gameVersionCode, String packageName, String sdkVersionName, boolean reportPns) {
        ReportSender.report(param, context, gameVersionCode, packageName, sdkVersionName, null, reportPns);
    }

    public static void reportFull(HashMap<String, String> param, Context context, int gameVersionCode, String packageName, String sdkVersionName, String channelName, boolean reportPns) {
        ReportSender.report(param, context, gameVersionCode, packageName, sdkVersionName, channelName, reportPns);
    }

    /**
     * The order numbers are added only when they are non-empty; the other fields are always set,
     * after ReportSender's common params, so the same keys overwrite those common values.
     */
    public static void reportPayInfo(Context context, VivoPayInfo payInfo) {
        HashMap<String, String> hashMap = new HashMap<>();
        ReportSender.addCommonParams(hashMap, context);
        hashMap.put("model", DeviceInfo.getModel());
        hashMap.put("version", "1.0.0");
        hashMap.put("u", DeviceInfo.getUniqueId());
        hashMap.put("appid", payInfo.getAppId());
        if (!TextUtils.isEmpty(payInfo.getTransNo())) {
            hashMap.put("orderNumber", payInfo.getTransNo());
        }

        if (!TextUtils.isEmpty(payInfo.getCpOrderNo())) {
            hashMap.put("cpOrderNumber", payInfo.getCpOrderNo());
        }

        hashMap.put("channelInfo", ChannelManager.getInstance().getChannelInfo());
        hashMap.put("sdkversion", "4.6.0.4");
        RequestSender.sendRequest(SdkConfig.REPORT_PAY_INFO, hashMap, null, null);
    }
}
