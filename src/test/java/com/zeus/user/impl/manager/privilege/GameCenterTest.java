/*
 * Tests GameCenterLauncher's static launch state. reset() clears those static fields after each
 * test because they outlive the test instance. startFrom() delivers a new VIEW intent to the
 * running activity, as if another package with the given uri had opened it. The delayed launch
 * fires between one and two seconds of looper time.
 */
package com.zeus.user.impl.manager.privilege;

import static com.zeus.user.impl.manager.privilege.GameCenterLauncher.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.manager.UserRun;

import java.util.List;

import org.junit.After;
import org.junit.Test;

public class GameCenterTest extends UserRun {

    @After
    public void reset() {
        startedFromVivoGame = launchVerified = false;
        listener = null;
    }

    void startFrom(String pkg, String uri) {
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).putExtra("fromPackage", pkg));
    }

    @Test
    public void delayedLaunchUnlessStartedFromGameCenter() {
        assertTrue(isGameLaunchPrivilegeSupported());
        setLaunchListener(rec(OnGameCenterLaunchListener.class));
        launchGameCenterDelayed();
        idle(1);
        // No listener call is expected within the first second.
        assertTrue(got.isEmpty());
        idle(1);
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // launches made after this point.
        Intent launch = shadowOf(c.get()).getNextStartedActivity();
        assertTrue(launch.getDataString().startsWith("vivogame://game.vivo.com/openjump?j_type=1&pkgName=com.dallerel.TileMaster"));
        assertEquals("game://fakegame.game.com", launch.getStringExtra("privilege_start_uri"));
        startFrom("com.other", "game://fakegame.game.com");
        // Another package never counts, even with the expected uri.
        assertFalse(startedFromVivoGame || launchVerified);
        startFrom("com.vivo.game", "game://other.game.com");
        // The vivo game package with a different uri marks the game as started from there but
        // leaves it unverified.
        assertTrue(startedFromVivoGame && !launchVerified);
        startFrom("com.vivo.game", "game://fakegame.game.com");
        launchGameCenterDelayed();
        idle(2);
        // Once the game has been opened from the vivo game package with the expected uri, the
        // delayed launch starts no activity.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        assertEquals(List.of(List.of("onResult", true), List.of("onResult", false)), got);
    }
}
