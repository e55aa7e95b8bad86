package com.zeus.user.impl.ifc;

import android.content.Context;

import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;

/**
 * Stand-in for the Zeus SDK's user service base: supports no method; a member that takes a
 * listener fails it with CODE_NOT_SUPPORTED, the others only log.
 */
public class UserServiceAdapter implements IUserService {

    static final String TAG = "Zeus.UserService";

    public static final int CODE_NOT_SUPPORTED = -1;

    private static String notSupported(String method) {
        LogUtils.w(TAG, "[" + method + "] not supported by this channel");
        return method + " is not supported by this channel.";
    }

    @Override
    public void init(Context context) {
        LogUtils.d(TAG, "[init] " + context);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void exit() {
        notSupported("exit");
    }

    @Override
    public void gameForum() {
        notSupported("gameForum");
    }

    @Override
    public void login(OnChannelLoginListener listener) {
        String msg = notSupported("login");
        if (listener != null) {
            listener.onLoginFailed(CODE_NOT_SUPPORTED, msg);
        }
    }

    @Override
    public void giveGold(String userId, int amount, OnGiveGoldListener listener) {
        String msg = notSupported("giveGold");
        if (listener != null) {
            listener.onFailed(CODE_NOT_SUPPORTED, msg);
        }
    }

    @Override
    public void queryGold(String userId, String token, OnQueryGoldListener listener) {
        String msg = notSupported("queryGold");
        if (listener != null) {
            listener.onFailed(CODE_NOT_SUPPORTED, msg);
        }
    }

    @Override
    public void sendGameInfo(int type, String data) {
        notSupported("sendGameInfo");
    }

    @Override
    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        notSupported("submitPlayerInfo");
    }

    @Override
    public void realNameCertification(OnRealNameCertificationListener listener) {
        String msg = notSupported("realNameCertification");
        if (listener != null) {
            listener.onFailed(CODE_NOT_SUPPORTED, msg);
        }
    }

    @Override
    public void gameRecommend(OnGameRecommendCallback callback) {
        String msg = notSupported("gameRecommend");
        if (callback != null) {
            callback.onFailed(CODE_NOT_SUPPORTED, msg);
        }
    }

    @Override
    public void leisureGameSubject() {
        notSupported("leisureGameSubject");
    }
}
