/*
 * Packages a channel login as a Runnable: run starts userService.login on the owner with the
 * listener given at construction, which gets the outcome.
 */
package com.zeus.user.impl.manager;

import com.zeus.user.impl.ifc.OnChannelLoginListener;

final class LoginTask implements Runnable {

    final UserManager owner;
    final OnChannelLoginListener listener;

    LoginTask(UserManager owner, OnChannelLoginListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        owner.userService.login(listener);
    }
}
