package com.zeus.user.api.activities;

/**
 * Stand-in for the Zeus SDK's listener of a gold gift to a player.
 */
public interface OnGiveGoldListener {
    void onSuccess();

    void onFailed(int code, String msg);
}
