/*
 * Drives the channel login for the game: login asks UserManager for a channel login, converts a
 * success with toUserInfo and posts it to the main thread in a LoginSuccessNotifier, and passes a
 * failure straight on. The single shared instance keeps one listener, so a later setLoginListener
 * replaces the earlier one.
 */
package com.zeus.user.impl.manager.login;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.manager.UserManager;

/**
 * Logs the player in through the channel (UserManager.login) and reports to the listener set
 * last; a success reaches it on the main thread through LoginSuccessNotifier.
 */
public class LoginManager {

    static final String TAG = "com.zeus.user.impl.manager.login";

    private static final LoginManager INSTANCE = new LoginManager();

    /**
     * Read when a result arrives, not when login starts, so a listener set while a login is
     * pending still gets that login's failure; null drops failures.
     */
    OnLoginListener loginListener;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void setLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void login() {
        LogUtils.d(TAG, "[login] ");
        UserManager.getInstance().login(new OnChannelLoginListener() {
            @Override
            public void onLoginSuccess(ChannelUserInfo userInfo) {
                LogUtils.d(TAG, "[login success] " + userInfo.getChannelUserId());
                ZeusSDK.getInstance().runOnMainThread(new LoginSuccessNotifier(LoginManager.this, toUserInfo(userInfo)));
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                LogUtils.w(TAG, "[login failed] code=" + code + ",msg=" + msg);
                // A failure reaches the listener on the channel's callback thread, not the main
                // thread as a success does.
                if (loginListener != null) {
                    loginListener.onLoginFailed(code, msg);
                }
            }
        });
    }

    public static UserInfo toUserInfo(ChannelUserInfo channelUserInfo) {
        UserInfo userInfo = new UserInfo();
        userInfo.setChannelName(channelUserInfo.getChannelName());
        userInfo.setUserId(channelUserInfo.getChannelUserId());
        userInfo.setUserName(channelUserInfo.getChannelUserName());
        userInfo.setExtraInfo(channelUserInfo.getChannelExtraInfo());
        return userInfo;
    }
}
