/*
 * Handles the response to a gift-bag list request by merging newly granted gifts into the cached
 * list stored under "user_gift_bag_list". A valid response needs a non-empty magic number and at
 * least one gift. The merged list is saved, passed to the listener, and the magic number is then
 * confirmed through ZeusRequest with a GiftBagRefreshCallback. An empty response or a failed
 * request falls back to the cached list, and the listener gets failure -2 only when the cache
 * holds nothing.
 */
package com.zeus.user.impl.manager.gift;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.common.request.ZeusRequest;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.api.gift.entity.GiftBagResponse;

import java.util.ArrayList;
import java.util.List;

final class GiftBagCallback implements RequestCallback {

    final OnGiftBagListener listener;

    GiftBagCallback(OnGiftBagListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.d(GiftBagTags.TAG, "[request gift bag list success] " + result);
        GiftBagResponse response = JSON.parseObject(result, GiftBagResponse.class);
        // A response without a magic number is treated as empty even if it lists gifts, because
        // confirmation needs that number.
        if (response != null && !TextUtils.isEmpty(response.getMagicNum()) && response.getGifts() != null &&
                response.getGifts().size() > 0) {
            String magicNum = response.getMagicNum();
            List<GiftBagInfo> gifts = response.getGifts();
            List<GiftBagInfo> newGifts = new ArrayList<>();
            String oldChache = ZeusCache.getInstance().getString("user_gift_bag_list");
            if (!TextUtils.isEmpty(oldChache)) {
                List<GiftBagInfo> oldGifts = JSON.parseArray(oldChache, GiftBagInfo.class);
                if (oldGifts != null && oldGifts.size() > 0) {
                    // Each new gift's count becomes its own count plus every cached count with the
                    // same id: new {A:2} with cached {A:3, B:1} gives A:5.
                    for (GiftBagInfo gift : gifts) {
                        GiftBagInfo newGift = new GiftBagInfo();
                        newGift.setGiftId(gift.getGiftId());
                        int count = gift.getCount();
                        for (GiftBagInfo oldGift : oldGifts) {
                            if (gift.getGiftId().equals(oldGift.getGiftId())) {
                                count += oldGift.getCount();
                            }
                        }
                        newGift.setCount(count);
                        newGifts.add(newGift);
                    }
                    // This appends cached entries that are not already in the merged list, so B:1
                    // from the example is kept. Whether a cached entry counts as present depends
                    // on how GiftBagInfo defines equality.
                    for (GiftBagInfo oldGift : oldGifts) {
                        if (!newGifts.contains(oldGift)) {
                            GiftBagInfo newGift = new GiftBagInfo();
                            newGift.setGiftId(oldGift.getGiftId());
                            newGift.setCount(oldGift.getCount());
                            newGifts.add(newGift);
                        }
                    }
                } else {
                    // A cache that parses to nothing means the server list is saved and reported
                    // unchanged.
                    newGifts.addAll(gifts);
                }
            } else {
                newGifts.addAll(gifts);
            }
            // The merged list is saved before the listener runs, so the next response adds onto
            // these totals.
            ZeusCache.getInstance().saveString("user_gift_bag_list", JSON.toJSONString(newGifts));
            if (listener != null) {
                listener.onSuccess(newGifts);
            }
            // Confirmation is sent only after the listener has the list; its outcome goes to
            // GiftBagRefreshCallback, not to this listener.
            ZeusRequest.confirmGiftBag(magicNum, new GiftBagRefreshCallback(this));
        } else {
            List<GiftBagInfo> newGifts = new ArrayList<>();
            String oldChache = ZeusCache.getInstance().getString("user_gift_bag_list");
            if (!TextUtils.isEmpty(oldChache)) {
                List<GiftBagInfo> oldGifts = JSON.parseArray(oldChache, GiftBagInfo.class);
                if (oldGifts != null && oldGifts.size() > 0) {
                    for (GiftBagInfo oldGift : oldGifts) {
                        // newGifts starts empty here, so this check only skips cached entries
                        // equal to ones already copied.
                        if (!newGifts.contains(oldGift)) {
                            GiftBagInfo newGift = new GiftBagInfo();
                            newGift.setGiftId(oldGift.getGiftId());
                            newGift.setCount(oldGift.getCount());
                            newGifts.add(newGift);
                        }
                    }
                    // An empty copy falls through to the failure report below instead of reporting
                    // an empty success.
                    if (newGifts.size() > 0) {
                        if (listener != null) {
                            listener.onSuccess(newGifts);
                        }
                        return;
                    }
                }
            }
            if (listener != null) {
                listener.onFailed(-2, "[request gift bag list failed] list is null.");
            }
        }
    }

    /**
     * The request error code is only logged; when the cache is empty, the listener always receives
     * -2 with the message.
     */
    @Override
    public void onFailed(int code, String msg) {
        LogUtils.w(GiftBagTags.TAG, "[request gift bag list failed] code=" + code + ",msg=" + msg);
        List<GiftBagInfo> newGifts = new ArrayList<>();
        String oldChache = ZeusCache.getInstance().getString("user_gift_bag_list");
        if (!TextUtils.isEmpty(oldChache)) {
            List<GiftBagInfo> oldGifts = JSON.parseArray(oldChache, GiftBagInfo.class);
            if (oldGifts != null && oldGifts.size() > 0) {
                for (GiftBagInfo oldGift : oldGifts) {
                    if (!newGifts.contains(oldGift)) {
                        GiftBagInfo newGift = new GiftBagInfo();
                        newGift.setGiftId(oldGift.getGiftId());
                        newGift.setCount(oldGift.getCount());
                        newGifts.add(newGift);
                    }
                }
                if (newGifts.size() > 0) {
                    if (listener != null) {
                        listener.onSuccess(newGifts);
                    }
                    return;
                }
            }
        }
        if (listener != null) {
            listener.onFailed(-2, "[request gift bag list failed] msg=" + msg);
        }
    }
}
