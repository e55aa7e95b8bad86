/*
 * Robolectric tests of GameActivity's ad calls, checked through logs and views: each test sets up
 * a fresh activity, drives banner, interstitial, reward video or native ads, advances the main
 * looper where ads appear with a delay, and counts log messages and children of the content frame;
 * engine calls are read from the libgame log tag.
 */
package com.dallerel.TileMaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.ZeusAds;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    ActivityController<GameActivity> c;
    GameActivity a;
    ViewGroup content;

    @Before
    public void start() {
        c = Robolectric.buildActivity(GameActivity.class).setup();
        a = c.get();
        content = a.findViewById(android.R.id.content);
    }

    /**
     * Runs s+1 passes: the first runs only due tasks without moving the clock, each later one
     * advances one second, so idle(3) covers three seconds.
     */
    static void idle(int s) {
        for (int i = 0; i <= s; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(i > 0 ? 1 : 0));
        }
    }

    static long logged(String msg) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.equals(msg)).count();
    }

    static boolean engine(String call) {
        return ShadowLog.getLogsForTag("libgame").stream().anyMatch(l -> l.msg.equals(call));
    }

    ViewGroup top() {
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    void close() {
        // Child 1 of the newest box is taken as its close control.
        top().getChildAt(1).performClick();
    }

    @Test
    public void banner() {
        a.ShowbannerAD();
        idle(0);
        ViewGroup box = top();
        // Masking with VERTICAL_GRAVITY_MASK drops horizontal gravity so only the bottom placement
        // is compared.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) box.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(1, box.getChildCount());
        assertEquals(1, logged("[call show banner ad] level"));
        assertEquals(1, logged("[vivo banner ad onAdReady] "));
        assertEquals(1, logged("[vivo banner ad onAdShow] "));
    }

    @Test
    public void interstitial() {
        // Scenes 3 and 7 give the two scene names checked after the loop; each round loads, shows
        // and closes one interstitial, and each close calls the engine once.
        for (int n : new int[]{3, 7}) {
            a.yunBuAdScenes(n);
            a.loadAD();
            assertTrue(a.canShowAD());
            a.showAD();
            close();
        }
        assertEquals(1, logged("[interstitial ad onAdClose] adPlatform=TEST,scene=failedHome"));
        assertEquals(1, logged("[interstitial ad onAdClose] adPlatform=TEST,scene=settlementNext"));
        assertEquals(2, ShadowLog.getLogsForTag("libgame").stream().filter(l -> l.msg.equals("APICloseAdJNI()")).count());
    }

    @Test
    public void rewardVideo() {
        a.loadVideo();
        assertTrue(a.canPlayVideo());
        a.yunBuAdScenes(5);
        a.playVideo();
        // The test expects a close after one second to fail the reward with no engine call, while
        // the second play, closed after three seconds, earns it.
        idle(1);
        close();
        assertEquals(1, logged("YunBu: Video [onAdRewardFailed] "));
        assertFalse(engine("APIPlayVideoOkJNI()"));
        a.loadVideo();
        a.playVideo();
        idle(3);
        close();
        // The scene is set once, before the first play, yet both plays log levelReward.
        assertEquals(2, logged("[call show reward video ad] levelReward"));
        assertTrue(engine("APIPlayVideoOkJNI()"));
    }

    @Test
    public void nativeAd() {
        a.setDisplayStretch(2f, 3f);
        a.loadNatived();
        assertTrue(a.canShowNative());
        a.getNativeXY(10, 20, 100, 50);
        a.ShowNativeAd();
        ViewGroup box = top();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) box.getLayoutParams();
        // With stretch 2 by 3, game rect x=10, y=20, w=100, h=50 becomes margins 20 and 60 and
        // size 200 by 150: x and width scale by 2, y and height by 3.
        assertEquals("20,60,200,150", p.leftMargin + "," + p.topMargin + "," + p.width + "," + p.height);
        assertEquals(1, box.getChildCount());
        a.HideNativeAd();
        assertEquals(0, box.getChildCount());
        assertEquals(2, logged("[load native ad] "));
    }

    @Test
    public void blockOutlastsRestart() {
        // The block set here must survive destroying the activity and building a new one through
        // start.
        ZeusAds.getInstance().setBlockAd(true, false);
        c.destroy();
        start();
        int views = content.getChildCount();
        a.loadAD();
        a.loadNatived();
        assertFalse(a.canShowAD());
        assertFalse(a.canShowNative());
        a.ShowbannerAD();
        a.showAD();
        a.ShowNativeAd();
        idle(0);
        assertEquals(views, content.getChildCount());
        a.loadVideo();
        assertTrue(a.canPlayVideo());
        a.playVideo();
        // Reward video stays allowed while ads are blocked, adding one view.
        assertEquals(views + 1, content.getChildCount());
    }
}
