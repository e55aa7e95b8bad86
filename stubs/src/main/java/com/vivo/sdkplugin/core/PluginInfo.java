package com.vivo.sdkplugin.core;

// Stand-in for the vivo SDK plugin's package info: version code and name, as Strings.
public class PluginInfo {

    private final String versionCode;
    private final String versionName;

    PluginInfo(String versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
