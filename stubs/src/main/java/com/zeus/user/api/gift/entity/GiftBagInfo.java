package com.zeus.user.api.gift.entity;

import java.util.Objects;

/**
 * Stand-in for the Zeus SDK's gift bag entry (a JavaBean that fastjson reads and writes). Entries
 * are equal by gift id: the gift list merge sums counts per id, so a cached entry already summed
 * into the list counts as contained and is not appended again.
 */
public class GiftBagInfo {
    private String giftId;
    private int count;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GiftBagInfo && Objects.equals(giftId, ((GiftBagInfo) o).giftId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(giftId);
    }

    @Override
    public String toString() {
        return "GiftBagInfo{giftId=" + giftId + ", count=" + count + "}";
    }
}
