package com.zeus.ads.impl.module.plugin;

import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.plugin.IAdPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Zeus ad SDK's plugin selection: the plugins that serve an ad type, in order.
 */
public class AdPluginSelector {

    public static List<IAdPlugin> selectPlugins(AdType adType, List<IAdPlugin> config) {
        List<IAdPlugin> selected = new ArrayList<>();
        if (config != null) {
            for (IAdPlugin plugin : config) {
                if (plugin != null && plugin.isSupport(adType)) {
                    selected.add(plugin);
                }
            }
        }
        return selected;
    }
}
