package com.zeus.user.api.activities;

/**
 * Stand-in for the Zeus SDK's listener of a player's gold query.
 */
public interface OnQueryGoldListener {
    void onSuccess(int gold);

    void onFailed(int code, String msg);
}
