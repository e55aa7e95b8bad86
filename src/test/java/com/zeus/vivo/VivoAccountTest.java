/*
 * Tests VivoPlugin's account, real-name and channel-info handling. The test calls the vivo
 * callback objects directly in place of the SDK. plugin and sdk are singletons, so openId,
 * loginInProgress and the cached values are read straight from them after each step.
 */
package com.zeus.vivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.user.impl.manager.UserRun;

import java.util.List;

import org.junit.Test;

public class VivoAccountTest extends UserRun {
    final ZeusSDK sdk = ZeusSDK.getInstance();
    final VivoPlugin plugin = VivoPlugin.getInstance();
    final VivoAccountLoginCallback account = new VivoAccountLoginCallback(plugin);

    @Test
    public void loginTellsOnceAndResumesQuery() {
        sdk.setPlayerAge(20);
        // A pending order query is expected to be answered by the login with onQueryFailed 12001.
        plugin.queryListener = rec(OnQueryPayOrderListener.class);
        users.login(rec(OnChannelLoginListener.class));
        idle(1);
        // The login result must not arrive within the first second; it is expected by the second.
        assertTrue(got.isEmpty());
        idle(1);
        ChannelUserInfo user = (ChannelUserInfo) got.get(0).get(1);
        assertEquals("vivo", user.getChannelName());
        assertEquals(plugin.openId, user.getChannelUserId());
        assertFalse(sdk.isRealNameCertification());
        // Login resets real-name status to false and the age of 20 set above to -1.
        assertEquals(-1, sdk.getPlayerAge());
        assertEquals(List.of("onQueryFailed", 12001), got.get(1).subList(0, 2));
        account.onVivoAccountLogin("n", "o2", "t");
        // A further account login updates openId but reports nothing new.
        assertEquals(2, got.size());
        assertEquals("o2", plugin.openId);
        account.onVivoAccountLogout(0);
        assertEquals("", plugin.openId);
    }

    @Test
    public void cancelAndNoNetworkFail() {
        // Registering a null callback keeps the sign-in from completing, so the login stays in
        // progress until canceled.
        VivoUnionSDK.registerAccountCallback(c.get(), null); // sign-in left open
        users.login(rec(OnChannelLoginListener.class));
        idle(2);
        assertTrue(got.isEmpty());
        account.onVivoAccountLoginCancel();
        assertFalse(plugin.loginInProgress);
        // With no active network, the next login fails at once with 302, recorded after the 301
        // from the cancel.
        shadowOf(sdk.getContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        users.login(rec(OnChannelLoginListener.class));
        assertEquals(List.of("onLoginFailed", 301, "user cancel login."), got.get(0));
        assertEquals(List.of("onLoginFailed", 302), got.get(1).subList(0, 2));
    }

    @Test
    public void realNameAndChannelInfo() {
        RealNameInfoCallback realName = new RealNameInfoCallback(plugin);
        realName.onGetRealNameInfoSucc(true, 18);
        // An age of 0 is expected to leave the earlier 18 in place.
        realName.onGetRealNameInfoSucc(true, 0);
        assertTrue(sdk.isRealNameCertification());
        assertEquals(18, sdk.getPlayerAge());
        realName.onGetRealNameInfoSucc(false, 30);
        ZeusCache cache = ZeusCache.getInstance();
        // The real-name reply with false is expected to store "2" as the analytics user source.
        assertEquals("2", cache.getString("analytics_user_source"));
        cache.saveString("analytics_user_source", "1");
        // Empty channel info must leave the stored source as it was.
        new ChannelInfoReader(plugin).onReadResult("");
        assertEquals("1", cache.getString("analytics_user_source"));
    }
}
