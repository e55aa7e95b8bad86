package com.zeus.user.impl.manager.gift;

import com.zeus.core.impl.common.request.ZeusRequest;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.gift.OnGiftBagListener;

/**
 * Asks the Zeus server for the player's gift bags; GiftBagCallback merges them with the cache.
 */
public class GiftBagManager {

    public static void requestGiftBagList(OnGiftBagListener listener) {
        LogUtils.d(GiftBagTags.TAG, "[request gift bag list] ");
        // Each call sends a new request. The listener is reached only through GiftBagCallback.
        ZeusRequest.requestGiftBagList(new GiftBagCallback(listener));
    }
}
