package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's real-name callback: answered by VivoUnionSDK.getRealNameInfo.
public interface VivoRealNameInfoCallback {

    void onGetRealNameInfoFailed();

    void onGetRealNameInfoSucc(boolean isRealName, int age);
}
