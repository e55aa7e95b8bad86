/*
 * Receives channel info from the vivo union SDK and, for any non-empty result, stores "2" under
 * "analytics_user_source" in ZeusCache; empty or null results leave the cache unchanged.
 */
package com.zeus.vivo;

import android.text.TextUtils;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.log.api.LogUtils;

class ChannelInfoReader implements ChannelInfoCallback {

	final VivoPlugin owner;

	ChannelInfoReader(VivoPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void onReadResult(String channelInfo) {
		LogUtils.i(VivoPlugin.TAG, "[getChannelInfo] " + channelInfo);
		if (!TextUtils.isEmpty(channelInfo)) {
			ZeusCache.getInstance().saveString("analytics_user_source", "2");
		}
	}

}
