package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's account callback: answered by VivoUnionSDK.login.
public interface VivoAccountCallback {

    void onVivoAccountLogin(String username, String openid, String authtoken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int callBackCode);
}
