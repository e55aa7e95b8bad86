package com.zeus.user.impl.manager.gift;

import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;

/**
 * Logs the server's answer to the gift bag confirmation; the gifts are already cached and handed on.
 */
final class GiftBagRefreshCallback implements RequestCallback {

    final GiftBagCallback owner;

    GiftBagRefreshCallback(GiftBagCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        // Only logged; the gifts were already handed on before this confirmation.
        LogUtils.d(GiftBagTags.TAG, "[confirm gift bag success] " + result);
    }

    @Override
    public void onFailed(int code, String msg) {
        // A failed confirmation is only logged, at warn level. Nothing here retries it or tells
        // the listener.
        LogUtils.w(GiftBagTags.TAG, "[confirm gift bag failed] code=" + code + ",msg=" + msg);
    }
}
