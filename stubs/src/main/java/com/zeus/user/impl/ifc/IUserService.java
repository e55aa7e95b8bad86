package com.zeus.user.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;

/**
 * Stand-in for the Zeus SDK's user service type: the channel's user features that UserManager
 * hands on.
 */
public interface IUserService extends IService {
    void exit();

    void gameForum();

    void login(OnChannelLoginListener listener);

    void giveGold(String userId, int amount, OnGiveGoldListener listener);

    void queryGold(String userId, String token, OnQueryGoldListener listener);

    void sendGameInfo(int type, String data);

    void submitPlayerInfo(ExtraPlayerInfo playerInfo);

    void realNameCertification(OnRealNameCertificationListener listener);

    void gameRecommend(OnGameRecommendCallback callback);

    void leisureGameSubject();
}
