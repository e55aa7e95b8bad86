/*
 * Tests the splash ad manager in two ways: showing into a given container, and opening
 * ZeusSplashAdActivity for a scene. The helpers from VivoAdTest start the activity, build the
 * recording listener, find the button and count log entries; callbacks collect in one ordered
 * list. AdConfigManager's plugin list is edited in place and restored in finally because later
 * tests share it. The singleton manager is destroyed after each test.
 */
package com.zeus.ads.impl.splash;

import static com.zeus.ads.vivo.VivoAdTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zeus.ads.api.plugin.IAdPlugin;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.api.activity.ZeusSplashAdActivity;
import com.zeus.ads.impl.module.ads.AdConfigManager;
import com.zeus.ads.vivo.VivoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {
    final List<String> ev = new ArrayList<>();
    final SplashAdManager m = SplashAdManager.getInstance();

    @After
    public void tearDown() {
        m.destroy();
    }

    @Test
    public void showChecksThenShowsTheFirstPluginsAdThroughTheWrapper() {
        Activity a = start();
        FrameLayout box = new FrameLayout(a);
        m.setAdListener((ISplashAdListener) listener(ev));
        // A null activity or a null container each give 1201; the level scene gives 1202, and so
        // does an empty plugin list.
        m.show(null, box, 5, "launch");
        m.show(a, null, 5, "launch");
        m.show(a, box, 5, "level");
        List<IAdPlugin> plugins = AdConfigManager.getInstance().getPluginConfig();
        List<IAdPlugin> registered = new ArrayList<>(plugins);
        try {
            plugins.clear();
            m.show(a, box, 5, "launch");
            // A new VivoAd goes first in the list, so show is expected to use the first plugin.
            plugins.add(new VivoAd());
            plugins.addAll(registered);
            m.show(a, box, 5, "launch");
        } finally {
            plugins.clear();
            plugins.addAll(registered);
        }
        // The ad appears only after posted work runs; clicking the first child and then the button
        // gives the click and close callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        box.getChildAt(0).performClick();
        button(box).performClick();
        a.finish();
        // Showing for a finished activity gives 40200, and showing with no network gives 2004.
        m.show(a, box, 5, "launch");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        m.show(a, box, 5, "launch");
        assertEquals(List.of("onAdError1201", "onAdError1201", "onAdError1202", "onAdError1202", "onAdLoaded",
                "onAdShow", "onAdClick", "onAdClose", "onAdError40200", "onAdError2004"), ev);
        // Across the whole run, AdEventHelper logs four splash events.
        assertEquals(4, count("AdEventHelper", "splash ad event"));
    }

    /**
     * Starts the splash through the manager, builds the activity from the intent the game activity
     * launched, and drains the looper so its ad is shown.
     */
    Activity splash(Activity g, String scene) {
        m.startSplashActivity(g, scene);
        Activity s = Robolectric.buildActivity(ZeusSplashAdActivity.class, shadowOf(g).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    @Test
    public void splashActivityShowsTheScenesSplashAndFinishesWhenItClosesOrFails() {
        Activity g = start();
        m.setAdListener((ISplashAdListener) listener(ev));
        // An empty scene gives 1202 and launches no activity.
        m.startSplashActivity(g, "");
        assertEquals(List.of("onAdError1202"), ev);
        assertNull(shadowOf(g).getNextStartedActivity());
        Activity s = splash(g, "launch");
        assertEquals("Skip", ((TextView) button(s.getWindow().getDecorView())).getText());
        assertEquals(1, count("ZeusAdsAnalytics", "eventName=show_ad, scene=launch, adType=SPLASH"));
        assertFalse(s.isFinishing());
        // Without a click, the splash activity is finishing after five seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(s.isFinishing());
        // The level scene fails, so its splash activity finishes right away.
        assertTrue(splash(g, "level").isFinishing());
    }
}
