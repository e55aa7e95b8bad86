/*
 * Captures a type and a data string at construction and, when run, sends them unchanged through
 * the owner's userService.sendGameInfo.
 */
package com.zeus.user.impl.manager;

final class SendGameInfoTask implements Runnable {

    final UserManager owner;
    final int type;
    final String data;

    SendGameInfoTask(UserManager owner, int type, String data) {
        this.owner = owner;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        owner.userService.sendGameInfo(type, data);
    }
}
