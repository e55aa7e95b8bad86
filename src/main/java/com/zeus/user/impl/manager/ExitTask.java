package com.zeus.user.impl.manager;

import com.zeus.core.impl.utils.AppUtils;

/**
 * Exits through the channel where its service supports "exit";
 * otherwise the app exits at once.
 */
final class ExitTask implements Runnable {

    final UserManager owner;

    ExitTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Both branches go through owner.userService, which must be set before this task runs.
        if (owner.userService.isSupportMethod("exit")) {
            owner.userService.exit();
        } else {
            AppUtils.exitApp();
        }
    }
}
