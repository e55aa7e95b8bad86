/*
 * When run, calls leisureGameSubject on the owner's user service, on whichever thread runs it.
 */
package com.zeus.user.impl.manager;

final class LeisureGameSubjectTask implements Runnable {

    final UserManager owner;

    LeisureGameSubjectTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.userService.leisureGameSubject();
    }
}
