/*
 * Acts as the process-wide entry point for account features, forwarding each request to the user
 * service registered under "user_service", or to a DefaultUserService when none of that type is
 * registered. Exit, game info, real-name, player info, recommendation, forum and leisure-subject
 * calls are wrapped in task objects that receive this manager and run later on the main thread
 * through ZeusSDK. Gold calls go straight to the service on the caller's thread. Login first
 * checks the network, then posts its task with a 2000 ms delay. Bind support combines the
 * offline-game flag with a channel whitelist or the service's "userAuth" support.
 */
package com.zeus.user.impl.manager;

import android.app.Activity;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.common.account.AccountHelper;
import com.zeus.core.impl.common.config.ChannelConfig;
import com.zeus.core.impl.common.service.ServiceManager;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.impl.ifc.DefaultUserService;
import com.zeus.user.impl.ifc.IUserService;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.OnGameRecommendCallback;

public class UserManager {

    private static final String TAG = UserManager.class.getName();

    private static final Object LOCK = new Object();

    private static volatile UserManager instance;

    /**
     * Package-visible so the task classes handed this manager can reach the service; the
     * constructor leaves it non-null.
     */
    IUserService userService;

    /**
     * Runs once, inside getInstance's lock; a service of the wrong type is treated like a missing
     * one and replaced by the default.
     */
    private UserManager() {
        IService service = ServiceManager.getInstance().getService("user_service");
        LogUtils.d(TAG, "[user init] " + service);
        if (service instanceof IUserService) {
            userService = (IUserService) service;
        }
        if (userService == null) {
            userService = new DefaultUserService();
        }
    }

    /**
     * Double-checked lazy creation under LOCK; the field is volatile, so a thread outside the lock
     * sees only a fully constructed manager.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public void exit() {
        LogUtils.d(TAG, "[exit] ");
        ZeusSDK.getInstance().runOnMainThread(new ExitTask(this));
    }

    public void sendGameInfo(int type, String data) {
        LogUtils.d(TAG, "[sendGameInfo] ");
        ZeusSDK.getInstance().runOnMainThread(new SendGameInfoTask(this, type, data));
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        // Both conditions match isOfflineBindSupported; when either fails the listener gets code
        // 303 and AccountHelper is never called.
        if (ZeusSDK.getInstance().isOfflineGame() && isChannelBindSupported()) {
            AccountHelper.bind(true, new BindAccountCallback(this, listener));
        } else {
            if (listener != null) {
                listener.onLoginFailed(303, "don't support bind account.");
            }
        }
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        LogUtils.d(TAG, "[realNameCertification] ");
        ZeusSDK.getInstance().runOnMainThread(new RealNameTask(this, listener));
    }

    public void submitPlayerInfo(ExtraPlayerInfo playerInfo) {
        LogUtils.d(TAG, "[submitPlayerInfo] " + playerInfo);
        ZeusSDK.getInstance().runOnMainThread(new SubmitPlayerInfoTask(this, playerInfo));
    }

    public void login(OnChannelLoginListener listener) {
        if (userService != null) {
            // The network check comes first, so an offline device fails at once with 302 instead
            // of waiting for the delayed task.
            if (!NetworkUtils.isNetworkAvailable(ZeusSDK.getInstance().getContext())) {
                if (listener != null) {
                    listener.onLoginFailed(302, "the network is unavailable.");
                }
            } else {
                // The LoginTask starts 2000 ms after the call on the main thread, so the listener
                // is never answered synchronously on this path.
                ZeusSDK.getInstance().runOnMainThread(new LoginTask(this, listener), 2000L);
            }
        } else {
            if (listener != null) {
                listener.onLoginFailed(302, "channel plugin is null..");
            }
        }
    }

    public void gameRecommend(OnGameRecommendCallback callback) {
        LogUtils.d(TAG, "[gameRecommend] ");
        ZeusSDK.getInstance().runOnMainThread(new GameRecommendTask(this, callback));
    }

    public void giveGold(String userId, int amount, OnGiveGoldListener listener) {
        // Unlike most calls here, gold requests are not posted to the main thread, so the
        // service's callbacks arrive on whatever thread it uses.
        if (userService != null) {
            userService.giveGold(userId, amount, listener);
        } else {
            if (listener != null) {
                listener.onFailed(-2, "[give gold failed] channel plugin is null");
            }
        }
    }

    public void queryGold(String userId, String token, OnQueryGoldListener listener) {
        if (userService != null) {
            userService.queryGold(userId, token, listener);
        } else {
            if (listener != null) {
                listener.onFailed(-2, "[query gold failed] channel plugin is null");
            }
        }
    }

    public boolean isSupportMethod(String method) {
        // Returns false when no service is present, so every feature check built on it also fails
        // closed.
        return userService != null && userService.isSupportMethod(method);
    }

    public void gameForum() {
        LogUtils.d(TAG, "[gameForum] ");
        ZeusSDK.getInstance().runOnMainThread(new GameForumTask(this));
    }

    public boolean isOfflineBindSupported() {
        return ZeusSDK.getInstance().isOfflineGame() && isChannelBindSupported();
    }

    public boolean isSupportRealNameCertification() {
        boolean support = isSupportMethod("realNameCertification");
        LogUtils.d(TAG, "[isSupportRealNameCertification] " + support);
        return support;
    }

    public void leisureGameSubject() {
        LogUtils.d(TAG, "[leisureGameSubject] ");
        ZeusSDK.getInstance().runOnMainThread(new LeisureGameSubjectTask(this));
    }

    public boolean isChannelBindSupported() {
        boolean support = false;
        boolean isApkGame = ChannelConfig.isApkGame();
        // APK games never support channel binding, whatever the channel id.
        if (!isApkGame) {
            String channelId = ChannelConfig.getChannel();
            // && binds tighter than ||, so the userAuth clause is a single alternative: "oppo"
            // returns true outright, while an unlisted channel returns true only when the service
            // supports "userAuth" and the config enables it.
            if ("oppo".equals(channelId) ||
                    "opposerving".equals(channelId) ||
                    "huawei".equals(channelId) ||
                    "vivo".equals(channelId) ||
                    "vivoserving".equals(channelId) ||
                    "vivoonline".equals(channelId) ||
                    "xiaomi".equals(channelId) ||
                    "samsung".equals(channelId) ||
                    isSupportMethod("userAuth") && ChannelConfig.isUserAuthEnabled()) {
                support = true;
            }
        }
        return support;
    }
}
