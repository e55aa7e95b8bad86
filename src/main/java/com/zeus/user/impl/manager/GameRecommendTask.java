/*
 * Delays a game recommendation request: run hands the callback stored at construction to the
 * owner's userService.gameRecommend.
 */
package com.zeus.user.impl.manager;

import com.zeus.user.impl.ifc.OnGameRecommendCallback;

final class GameRecommendTask implements Runnable {

    final UserManager owner;
    final OnGameRecommendCallback callback;

    GameRecommendTask(UserManager owner, OnGameRecommendCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.userService.gameRecommend(callback);
    }
}
