package com.zeus.user.api;

import com.zeus.user.api.entity.UserInfo;

/**
 * Stand-in for the Zeus SDK's login listener: the result of a login or an account binding.
 */
public interface OnLoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String msg);
}
