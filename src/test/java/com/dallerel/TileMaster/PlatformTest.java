/*
 * Exercises GameActivity's platform-facing methods under Robolectric: channel settings, analytics
 * forwarding, the quit dialog, store and forum links, lifecycle forwarding, network toasts and
 * notch reporting. Each test gets its activity from the shared controller and calls the methods
 * under test. Where work is posted, it drains the main looper before reading results from
 * ShadowLog, ShadowToast or the shadow dialogs. The static network flag and the plugin's openId
 * outlive a single test, so they are reset around every test.
 */
package com.dallerel.TileMaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.base.lifecycle.IActivityLifecycle;
import com.zeus.vivo.VivoPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * JUnit makes a new instance per test, so each test builds its own activity from this
     * controller.
     */
    private final ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class);

    /**
     * Running both before and after every test keeps the static network flag and the openId from
     * carrying over between tests in either direction.
     */
    @Before
    @After
    public void reset() {
        // m_nNetState is a static field, so it keeps its value across tests unless it is reset
        // here.
        ReflectionHelpers.setStaticField(GameActivity.class, "m_nNetState", 0);
        ReflectionHelpers.setField(VivoPlugin.getInstance(), "openId", "");
    }

    /**
     * Returns the messages logged under one tag, in the order they were logged.
     */
    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.msg).collect(Collectors.toList());
    }

    /**
     * Runs the tasks queued on the main looper; dialogs and button clicks post work there, so
     * without this the assertions would see the state from before the click.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settings() {
        GameActivity a = c.setup().get();
        assertEquals("vivo", a.getYunChannel());
        assertTrue(a.getYunBuState("moreGame"));
        assertFalse(a.getYunBuState("noSuchSwitch"));
        assertEquals(1, a.isShowAD());
    }

    @Test
    public void analytics() {
        GameActivity a = c.setup().get();
        a.logStartLevel("7");
        a.logQuitLevel("7");
        a.logLoseLevel("7");
        a.logWinLevel("7");
        a.logUnlockNewLevel("8");
        a.setGameLogEvent("e1");
        a.setGameLogEvent2("e2", "d2");
        // Only the level-start call also logs an empty desc; the other level calls log just the
        // levelId.
        assertEquals(Arrays.asList("[onLevelStart] levelId=7, desc=", "[onLevelGiveUp] levelId=7",
                "[onLevelFailed] levelId=7", "[onLevelFinish] levelId=7", "[onUnlockLevel] levelId=8"), log("Zeus.Analytics"));
        List<String> ga = log("GameAnalytics");
        // The entry at index 1 is not checked; entries 2 to 5 show that each game event logs a
        // progression entry followed by a design entry that carries only the first argument.
        assertEquals("configureBuild: 1.0.0", ga.get(0));
        assertEquals(Arrays.asList("progression: Complete, e1", "design: e1", "progression: Complete, e2, d2", "design: e2"),
                ga.subList(2, 6));
    }

    @Test
    public void quitGameCancelThenConfirm() {
        GameActivity a = c.setup().get();
        a.quitGame();
        idle();
        // The negative button must dismiss the dialog without finishing; the second quitGame opens
        // a new dialog, which getLatestAlertDialog then returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        a.quitGame();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void storeForumMoreContent() {
        GameActivity a = c.setup().get();
        a.goStoreComment();
        // goStoreComment must start a market intent that carries the app's package id.
        assertEquals("market://details?id=com.dallerel.TileMaster", shadowOf(a).getNextStartedActivity().getDataString());
        a.contactus();
        a.showMoreContent();
        idle();
        assertTrue(log("VivoUnionSDK").contains("[jumpTo] FORUM"));
        // showMoreContent is expected to log that this channel does not support it.
        assertTrue(log("Zeus.UserService").contains("[leisureGameSubject] not supported by this channel"));
    }

    @Test
    public void lifecycleAndRealNameAfterLogin() {
        GameActivity a = c.setup().get();
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of every IActivityLifecycle callback, showing which
        // activity events the manager forwards and in what order.
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener((IActivityLifecycle) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IActivityLifecycle.class}, (p, m, args) -> {
                    calls.add(m.getName());
                    return null;
                }));
        // No real-name query is logged before login; the final assertion expects one after login
        // and the lifecycle events that follow.
        assertFalse(log("VivoUnionSDK").stream().anyMatch(s -> s.startsWith("[getRealNameInfo]")));
        VivoPlugin.getInstance().login(null);
        // Clearing the log here leaves only the lifecycle activity that comes after login for the
        // final check to see.
        ShadowLog.clear();
        c.pause().stop().restart().resume();
        a.onNewIntent(new Intent());
        a.onActivityResult(1, 0, null);
        a.onConfigurationChanged(a.getResources().getConfiguration());
        a.onRequestPermissionsResult(2, new String[0], new int[0]);
        c.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult",
                "onConfigurationChanged", "onRequestPermissionsResult", "onPause", "onStop", "onDestroy"), calls);
        assertTrue(log("VivoUnionSDK").stream().anyMatch(s -> s.startsWith("[getRealNameInfo]")));
    }

    @Test
    public void networkStateToasts() {
        GameActivity a = c.setup().get();
        ConnectivityManager cm = a.getApplication().getSystemService(ConnectivityManager.class);
        // Each runnable calls every network callback registered on the ConnectivityManager shadow,
        // which simulates the network going up or down.
        Runnable up = () -> shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onAvailable(null));
        Runnable down = () -> shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onLost(null));
        up.run();
        // The first availability event shows no toast; the second one, made after getNotchWidth,
        // shows the connect toast.
        assertEquals(0, ShadowToast.shownToastCount());
        a.getNotchWidth();
        up.run();
        assertEquals("NetWorkState::Connect!", ShadowToast.getTextOfLatestToast());
        c.pause();
        down.run();
        // A loss while paused adds no toast, so the count stays at 1; after resume, a loss shows
        // the fail toast.
        assertEquals(1, ShadowToast.shownToastCount());
        c.resume();
        down.run();
        assertEquals("NetWorkState::Fail!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Creates the activity without resuming it, applies a 1.5 stretch and dispatches insets with
     * two cutouts. The only APISet entry logged must be the notch width passed in.
     */
    private void notch(int expected) {
        GameActivity a = c.create().get();
        a.getNotchWidth();
        a.setDisplayStretch(1.5f, 1.5f);
        // The left rect is 60 wide and 240 tall; the top rect is 300 wide and 90 tall.
        DisplayCutout cut = new DisplayCutout(Insets.of(60, 90, 0, 0), new Rect(0, 500, 60, 740), new Rect(400, 0, 700, 90), null, null);
        a.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cut).build());
        assertEquals(Arrays.asList("APISetNotchWidthJNI(" + expected + ")"),
                log("libgame").stream().filter(s -> s.startsWith("APISet")).collect(Collectors.toList()));
    }

    @Test
    public void notchPortraitPicksWideRect() {
        // 60 matches the wide rect's 90-pixel height divided by the 1.5 stretch.
        notch(60);
    }

    @Test
    public void notchLandscapePicksTallRect() {
        RuntimeEnvironment.setQualifiers("land");
        // 40 matches the tall rect's 60-pixel width divided by the 1.5 stretch.
        notch(40);
    }
}
