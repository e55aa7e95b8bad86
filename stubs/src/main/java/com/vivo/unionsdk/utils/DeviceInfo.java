package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zeus.core.impl.ZeusSDK;

// Stand-in for the vivo union SDK's device info: the model, and the device id (ANDROID_ID,
// "" when the device has none or no context is known yet).
public class DeviceInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getUniqueId() {
        Context context = ZeusSDK.getInstance().getContext();
        String id = context != null ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        return id != null ? id : "";
    }
}
