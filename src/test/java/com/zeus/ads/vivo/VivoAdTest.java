/*
 * Robolectric tests that drive the Zeus vivo ad plugin against the placeholder ad classes built on
 * BaseAd. A single dynamic-proxy listener writes each callback name into ev. call() invokes a
 * wrapper method by name and picks each argument from its parameter type, so one loop can exercise
 * every ad kind. Each test starts GameActivity and adds a FrameLayout box to the content view. It
 * then idles the main looper so posted ad events run, and clicks the ad's Button and its parent.
 * Results are checked through ev and through counts of log lines that ShadowLog captured.
 */
package com.zeus.ads.vivo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dallerel.TileMaster.GameActivity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.AdType;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.splash.ISplashAdListener;
import com.zeus.ads.impl.module.plugin.config.AdParamsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {
    /**
     * Callback names in call order. Tests clear it before each scenario, so the assertions see
     * only that scenario's events.
     */
    final List<String> ev = new ArrayList<>();
    /**
     * call() passes this one proxy for any parameter that is not int, boolean, String, Activity or
     * ViewGroup. That is how setAdListener receives it.
     */
    final Object l = listener(ev);
    Activity a;
    ViewGroup box;

    /** Records each Zeus listener call (an error with its code) in ev. */
    public static Object listener(List<String> ev) {
        // One proxy implements all six listener interfaces, so the same object fits any ad
        // wrapper. Every method returns null.
        return Proxy.newProxyInstance(VivoAdTest.class.getClassLoader(), new Class[]{ISplashAdListener.class,
                IBannerAdListener.class, IInterstitialAdListener.class, IFullScreenVideoAdListener.class,
                IRewardVideoAdListener.class, INativeAdListener.class}, (p, m, x) -> {
            // toString is answered without recording, so turning the proxy into a string adds
            // nothing to ev.
            if (m.getName().equals("toString")) return "listener";
            // Only onAdError keeps its first argument; for example, a first argument of 3 is
            // recorded as "onAdError3".
            ev.add(m.getName() + (m.getName().equals("onAdError") ? x[0] : ""));
            return null;
        });
    }

    public static Activity start() {
        // setup() takes the activity through create, start and resume. Idling afterwards runs the
        // work that was posted during startup.
        Activity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The ad's Close/Skip button; its parent is the ad view. */
    public static View button(View v) {
        // Depth-first search that returns the first Button in child order, or null if there is
        // none. In BaseAd the close Button is a direct child of the ad's FrameLayout, and that
        // FrameLayout's click listener reports onAdClick.
        if (v instanceof Button) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = button(((ViewGroup) v).getChildAt(i));
            if (b != null) return b;
        }
        return null;
    }

    public static long count(String tag, String s) {
        // Counts every entry logged for the tag during the whole test whose message contains s, so
        // counts add up across loop iterations.
        return ShadowLog.getLogsForTag(tag).stream().filter(i -> i.msg.contains(s)).count();
    }

    /** Calls the ad's one method of that name, each parameter given by its type. */
    void call(Object ad, String name) throws Exception {
        // getMethods includes inherited public methods, and the first match by name is invoked. If
        // no method has that name, nothing happens and no error is raised.
        for (Method m : ad.getClass().getMethods()) {
            if (!m.getName().equals(name)) continue;
            Class<?>[] t = m.getParameterTypes();
            Object[] x = new Object[t.length];
            for (int i = 0; i < t.length; i++) {
                // Fixed arguments: ints are 5, booleans false and strings "s". The "s" is what the
                // analytics check below expects as scene=s.
                x[i] = t[i] == int.class ? 5 : t[i] == boolean.class ? false : t[i] == String.class ? "s"
                        : t[i] == Activity.class ? a : t[i] == ViewGroup.class ? box : l;
            }
            m.invoke(ad, x);
            return;
        }
    }

    void startWithBox() {
        a = start();
        // The box sits inside the content view, so an ad shown into it appears in the decor tree
        // that button() searches.
        box = new FrameLayout(a);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(box);
    }

    @Test
    public void initGatesEveryFactoryAndEachWrapperShowsAndReports() throws Exception {
        startWithBox();
        VivoAd none = new VivoAd();
        // An instance initialised with empty params is expected to return null from every factory
        // below.
        none.init(a, new HashMap<>());
        Map<String, String> p = AdParamsConfig.getAdParams(AdPlatform.VIVO_AD);
        p.put("splashAd", "1");
        VivoAd v = new VivoAd();
        v.init(a, p);
        // Eight factories, one per ad kind, each taking the shared activity and placement "p".
        List<Function<VivoAd, Object>> factories = List.of(x -> x.getSplashAd(a, "p", "t", "d", "s"),
                x -> x.getBannerAd(a, "p"), x -> x.getNativeBannerAd(a, "p"), x -> x.getInterstitialAd(a, "p"),
                x -> x.getNativeInterstitialAd(a, "p"), x -> x.getNativeAd(a, "p"),
                x -> x.getRewardVideoAd(a, "p"), x -> x.getFullScreenVideoAd(a, "p"));
        for (Function<VivoAd, Object> f : factories) {
            assertNull(f.apply(none));
            Object ad = f.apply(v);
            // Cleared after both factory calls, so ev holds only this ad's set-listener, show and
            // click events.
            ev.clear();
            call(ad, "setAdListener");
            call(ad, "show");
            // Runs BaseAd.loadAd's posted check, which reports ready before the view can be
            // searched.
            shadowOf(Looper.getMainLooper()).idle();
            // The search starts at the decor view. It finds this ad's button because closing each
            // earlier ad removed that ad's view.
            View b = button(a.getWindow().getDecorView());
            ((View) b.getParent()).performClick();
            b.performClick();
            assertTrue(ad + " " + ev, ev.containsAll(List.of("onAdLoaded", "onAdShow", "onAdClick", "onAdClose")));
        }
        for (AdType t : AdType.values()) {
            assertTrue(v.isSupport(t));
            // Each of these four events must be logged exactly once per ad type over the whole
            // test. This also means the failed factory calls on none log none of them.
            for (String e : new String[]{"sdk_request_ad", "sdk_request_ad_success", "show_ad", "click_ad"}) {
                // The trailing comma stops one type name from matching a longer name that begins
                // with it.
                assertEquals(t + e, 1, count("ZeusAdsAnalytics", "eventName=" + e + ", scene=s, adType=" + t + ","));
            }
        }
        // BaseAd's constructor logs its params' toString, which includes landscape. Exactly one ad
        // built during the test is expected to request landscape.
        assertEquals(1, count("VivoMobileAd", "landscape=true"));
    }

    @Test
    public void bannerBuildsANewAdEachShowAndReportsCloseOnlyAfterAShow() throws Exception {
        startWithBox();
        VivoBannerAd b = new VivoBannerAd(a, "p");
        call(b, "setAdListener");
        // A hide before any show must report nothing.
        b.hide();
        for (int i = 0; i < 2; i++) {
            call(b, "show");
            shadowOf(Looper.getMainLooper()).idle();
            // The first round closes by hide and the second by destroy. The extra hide after each
            // must not report a second close.
            if (i == 0) b.hide(); else b.destroy();
            b.hide();
        }
        assertEquals(List.of("onAdLoaded", "onAdShow", "onAdClose", "onAdLoaded", "onAdShow", "onAdClose"), ev);
        // Each BaseAd constructor logs "[banner ad]", so two means each show built a new banner.
        assertEquals(2, count("VivoMobileAd", "[banner ad]"));
        ev.clear();
        call(b, "setAdListener");
        call(b, "show");
        // Two shows before idling: the destroy count and the single loaded/show pair show that the
        // first banner is dropped before its posted ready runs. BaseAd.destroy clears that
        // banner's handler.
        call(b, "show");
        shadowOf(Looper.getMainLooper()).idle();
        // The count covers the whole test, including the destroys from the first part.
        assertEquals(3, count("VivoMobileAd", "[banner destroy]"));
        assertEquals(List.of("onAdLoaded", "onAdShow"), ev);
    }
}
