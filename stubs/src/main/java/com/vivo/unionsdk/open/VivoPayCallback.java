package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's pay callback: answered by VivoUnionSDK.payV2.
public interface VivoPayCallback {

    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
