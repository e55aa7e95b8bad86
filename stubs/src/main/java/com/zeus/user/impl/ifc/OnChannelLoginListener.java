package com.zeus.user.impl.ifc;

import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

/**
 * Stand-in for the Zeus SDK's channel login listener: what a user service reports a login with.
 */
public interface OnChannelLoginListener {
    void onLoginSuccess(ChannelUserInfo userInfo);

    void onLoginFailed(int code, String msg);
}
