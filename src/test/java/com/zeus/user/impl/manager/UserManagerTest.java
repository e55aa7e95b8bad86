/*
 * Robolectric tests of UserManager and LoginManager, built on UserRun, which starts the game and
 * records listener calls in got. set() changes a key in the shared Settings object and keeps the
 * key's earlier value in saved. After each test, restore() writes those values back and clears the
 * login listener, so one test's settings do not reach the next. Assertions read got entries as
 * [method name, arguments...].
 */
package com.zeus.user.impl.manager;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.common.config.Settings;
import com.zeus.realname.api.OnRealNameCertificationListener;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.activities.OnGiveGoldListener;
import com.zeus.user.api.activities.OnQueryGoldListener;
import com.zeus.user.api.entity.ExtraPlayerInfo;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.impl.ifc.OnGameRecommendCallback;
import com.zeus.user.impl.manager.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class UserManagerTest extends UserRun {
    final JSONObject saved = new JSONObject();

    void set(String key, Object value) {
        // putIfAbsent keeps the earliest value, so setting the same key twice still restores the
        // value it had before the test.
        saved.putIfAbsent(key, Settings.get().get(key));
        Settings.get().put(key, value);
    }

    @After
    public void restore() {
        Settings.get().putAll(saved);
        LoginManager.getInstance().setLoginListener(null);
    }

    void assertVivoUser() {
        // The first argument of the first recorded call, expected to be a UserInfo.
        UserInfo user = (UserInfo) got.get(0).get(1);
        assertEquals("vivo", user.getChannelName());
        assertTrue(user.getExtraInfo().contains(user.getUserId()));
    }

    @Test
    public void loginManagerTellsListenerSetLast() {
        // Login starts before any listener is set. The result must still reach the listener set
        // afterwards once idle(0) runs.
        LoginManager.getInstance().login();
        idle(1);
        ShadowLooper.runMainLooperOneTask(); // LoginTask posts the notifier
        LoginManager.getInstance().setLoginListener(rec(OnLoginListener.class));
        idle(0);
        assertVivoUser();
    }

    @Test
    public void bindAccountOnlyForOfflineGames() {
        // With offlineGame at its default, binding answers after two seconds of looper time with a
        // vivo user.
        users.bindAccount(c.get(), rec(OnLoginListener.class));
        idle(2);
        assertVivoUser();
        set("offlineGame", false);
        assertFalse(users.isOfflineBindSupported());
        users.bindAccount(c.get(), rec(OnLoginListener.class));
        // No idle is needed: with offlineGame false the bind fails right away, and the second
        // recorded call carries code 303.
        assertEquals(303, got.get(1).get(1));
    }

    @Test
    public void supportedFeatures() {
        assertTrue(users.isOfflineBindSupported());
        set("channel", "other");
        // The sequence checks channel bind support three ways: another channel gives true, turning
        // off userAuthEnabled gives false, and vivo with apkGame still gives false.
        assertTrue(users.isChannelBindSupported());
        set("userAuthEnabled", false);
        assertFalse(users.isChannelBindSupported());
        set("channel", "vivo");
        set("apkGame", true);
        assertFalse(users.isChannelBindSupported());
        assertTrue(users.isSupportMethod("exit") && users.isSupportMethod("gameForum"));
        assertFalse(users.isSupportRealNameCertification());
    }

    @Test
    public void eachServiceAnswers() {
        users.exit();
        users.gameForum();
        users.leisureGameSubject();
        users.sendGameInfo(1, "{}");
        users.submitPlayerInfo(new ExtraPlayerInfo());
        users.realNameCertification(rec(OnRealNameCertificationListener.class));
        users.gameRecommend(rec(OnGameRecommendCallback.class));
        users.giveGold("u", 1, rec(OnGiveGoldListener.class));
        users.queryGold("u", "t", rec(OnQueryGoldListener.class));
        // Runs all the work posted by the calls above, so each result is in place before the
        // assertions.
        idle(0);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(logged("VivoUnionSDK", "[jumpTo] FORUM"));
        for (String s : new String[]{"leisureGameSubject", "sendGameInfo", "submitPlayerInfo"})
            assertTrue(s, logged("Zeus.UserService", "[" + s + "] not supported"));
        // Only the four listener-based calls (real name, recommend, give gold, query gold) are
        // recorded, and each answers -1.
        assertEquals(4, got.size());
        got.forEach(call -> assertEquals(-1, call.get(1)));
    }
}
