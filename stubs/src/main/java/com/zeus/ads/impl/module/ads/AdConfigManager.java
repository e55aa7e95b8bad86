package com.zeus.ads.impl.module.ads;

import com.zeus.ads.api.plugin.IAdPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Zeus ad SDK's plugin registry: the inited ad plugins, in settings order.
 */
public class AdConfigManager {

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private final List<IAdPlugin> plugins = new ArrayList<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void addPlugin(IAdPlugin plugin) {
        plugins.add(plugin);
    }

    public List<IAdPlugin> getPluginConfig() {
        return plugins;
    }
}
