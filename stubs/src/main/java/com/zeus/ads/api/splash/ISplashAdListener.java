package com.zeus.ads.api.splash;

import com.zeus.ads.api.plugin.IAdListener;

/**
 * Stand-in for the Zeus ad SDK's API type of this name, with the members its callers use.
 */
public interface ISplashAdListener extends IAdListener {
}
