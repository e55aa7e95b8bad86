package com.vivo.unionsdk.channel;

import com.zeus.core.impl.common.config.ChannelConfig;

// Stand-in for the vivo union SDK's channel manager: the channel of the game's settings.
public class ChannelManager {

    private static final ChannelManager INSTANCE = new ChannelManager();

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public String getChannelInfo() {
        return ChannelConfig.getChannel();
    }
}
