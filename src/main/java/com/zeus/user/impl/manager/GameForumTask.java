/*
 * Opens the channel's game forum through the owner's user service whenever the task is run.
 */
package com.zeus.user.impl.manager;

final class GameForumTask implements Runnable {

    final UserManager owner;

    GameForumTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.userService.gameForum();
    }
}
