package com.zeus.user.api.gift.entity;

import java.util.List;

/**
 * Stand-in for the Zeus server's gift bag list answer: the gifts and the magic number that confirms
 * their receipt.
 */
public class GiftBagResponse {
    private String magicNum;
    private List<GiftBagInfo> gifts;

    public String getMagicNum() {
        return magicNum;
    }

    public void setMagicNum(String magicNum) {
        this.magicNum = magicNum;
    }

    public List<GiftBagInfo> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftBagInfo> gifts) {
        this.gifts = gifts;
    }
}
