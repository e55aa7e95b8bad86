/*
 * Holds one ExtraPlayerInfo from construction and, when run, submits it through the owner's
 * userService.submitPlayerInfo on the running thread.
 */
package com.zeus.user.impl.manager;

import com.zeus.user.api.entity.ExtraPlayerInfo;

final class SubmitPlayerInfoTask implements Runnable {

    final UserManager owner;
    final ExtraPlayerInfo playerInfo;

    SubmitPlayerInfoTask(UserManager owner, ExtraPlayerInfo playerInfo) {
        this.owner = owner;
        this.playerInfo = playerInfo;
    }

    @Override
    public void run() {
        owner.userService.submitPlayerInfo(playerInfo);
    }
}
