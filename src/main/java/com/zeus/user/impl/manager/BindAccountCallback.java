/*
 * Passes both results of a channel login made for account binding to the game's listener, turning
 * a success into a Zeus UserInfo with LoginManager.toUserInfo; with a null listener both are
 * dropped.
 */
package com.zeus.user.impl.manager;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.manager.login.LoginManager;

/**
 * Hands the channel login of an account binding on to the game's OnLoginListener.
 */
final class BindAccountCallback implements OnChannelLoginListener {

    final UserManager owner;
    final OnLoginListener listener;

    BindAccountCallback(UserManager owner, OnLoginListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoginSuccess(ChannelUserInfo userInfo) {
        if (listener != null) {
            // The listener is called on the channel's callback thread, not posted to the main
            // thread as in LoginManager.login.
            listener.onLoginSuccess(LoginManager.toUserInfo(userInfo));
        }
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        if (listener != null) {
            listener.onLoginFailed(code, msg);
        }
    }
}
