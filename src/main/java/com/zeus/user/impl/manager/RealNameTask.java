/*
 * Packages a real-name certification as a Runnable: run calls the owner's
 * userService.realNameCertification with the listener fixed at construction, on whichever thread
 * runs it.
 */
package com.zeus.user.impl.manager;

import com.zeus.realname.api.OnRealNameCertificationListener;

final class RealNameTask implements Runnable {

    final UserManager owner;
    final OnRealNameCertificationListener listener;

    RealNameTask(UserManager owner, OnRealNameCertificationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.userService.realNameCertification(listener);
    }
}
