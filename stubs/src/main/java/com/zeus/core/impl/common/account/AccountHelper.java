package com.zeus.core.impl.common.account;

import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.manager.UserManager;

/**
 * Stand-in for the Zeus SDK's account helper: binding the offline game's account is the channel
 * login through UserManager, whose result goes to the callback.
 */
public class AccountHelper {

    static final String TAG = "Zeus.AccountHelper";

    public static void bind(boolean channelLogin, OnChannelLoginListener callback) {
        LogUtils.d(TAG, "[bind] channelLogin=" + channelLogin);
        UserManager.getInstance().login(callback);
    }
}
