package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's channel-info callback: answered by VivoUnionSDK.getChannelInfo.
public interface ChannelInfoCallback {

    void onReadResult(String channelInfo);
}
