package com.zeus.user.api.privilege;

/**
 * Stand-in for the Zeus SDK's listener of the game-center launch privilege check: launched is true
 * when the game center was opened so the player can start the game from it.
 */
public interface OnGameCenterLaunchListener {
    void onResult(boolean launched);
}
