package com.zeus.user.api.gift;

import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.List;

/**
 * Stand-in for the Zeus SDK's listener of the player's gift bags.
 */
public interface OnGiftBagListener {
    void onSuccess(List<GiftBagInfo> gifts);

    void onFailed(int code, String msg);
}
