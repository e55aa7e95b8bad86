/*
 * Delivers a login result on whatever thread runs it, reading the owner's current loginListener at
 * run time rather than at construction, and doing nothing if none is set.
 */
package com.zeus.user.impl.manager.login;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

class LoginSuccessNotifier implements Runnable {

    final LoginManager owner;
    final UserInfo userInfo;

    LoginSuccessNotifier(LoginManager owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        OnLoginListener listener = owner.loginListener;
        if (listener != null) {
            listener.onLoginSuccess(userInfo);
        }
    }
}
