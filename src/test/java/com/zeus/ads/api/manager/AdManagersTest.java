/*
 * Drives each ad manager singleton through load, show, hide and destroy, with listeners that
 * record their callbacks, then compares the full ordered event list. rec builds a proxy for any
 * listener interface, so each expected string shows which callback fired and its first argument,
 * such as an error code or a scene. Because the managers are singletons, tests destroy them first
 * so earlier state cannot make them ready.
 */
package com.zeus.ads.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.interstitial.IInterstitialAdListener;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.reward.IRewardVideoAdListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    /**
     * Each entry is the callback name followed by its first argument, or the name alone when there
     * are no arguments.
     */
    final List<String> events = new ArrayList<>();
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

    <T> T rec(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Only methods whose names start with "on" are recorded, so Object methods routed
            // through the proxy are not.
            if (m.getName().startsWith("on")) {
                events.add(m.getName() + (a == null ? "" : a[0]));
            }
            return null;
        }));
    }

    @Test
    public void fullScreenVideo() {
        FullScreenVideoAdManager m = FullScreenVideoAdManager.getInstance();
        m.destroy();
        m.setAdListener(rec(IFullScreenVideoAdListener.class));
        m.load(act);
        m.show(act, "s");
        ViewGroup content = act.findViewById(android.R.id.content);
        // The shown ad is the last child added to the content view; clicking it gives onAdClick,
        // and clicking its second child closes it.
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        ad.getChildAt(1).performClick();
        // Showing again after the close finds no loaded ad and gives 1602.
        m.show(act, "s");
        assertEquals("[onAdLoaded, onAdShowTEST, onAdClickTEST, onAdCloseTEST, onAdError1602]", events.toString());
    }

    @Test
    public void errors() {
        InterstitialAdManager i = InterstitialAdManager.getInstance();
        RewardVideoAdManager r = RewardVideoAdManager.getInstance();
        NativeAdManager n = NativeAdManager.getInstance();
        FullScreenVideoAdManager f = FullScreenVideoAdManager.getInstance();
        i.destroy();
        r.destroy();
        f.destroy();
        assertFalse(i.isReady() || r.isReady() || n.isReady() || f.isReady());
        i.setAdListener(rec(IInterstitialAdListener.class));
        r.setAdListener(rec(IRewardVideoAdListener.class));
        n.setAdListener(rec(INativeAdListener.class));
        f.setAdListener(rec(IFullScreenVideoAdListener.class));
        // Showing before any load gives 1602; the null-argument calls each get their own code:
        // interstitial show 1401, reward load 1601, native show 1501, full-screen load 1901, and
        // native show with a null container 1503.
        i.show(act, "s");
        r.show(act, "s");
        i.show(null, "s");
        r.load(null);
        n.show(null, "s", 0, 0, 1, 1);
        f.load(null);
        n.show(act, null, "s");
        ViewGroup box = new FrameLayout(act);
        n.load(act);
        n.show(act, box, "s");
        // Hiding closes the native ad, and a show after that without a new load gives 1602.
        n.hide();
        n.show(act, box, "s");
        // With no active network, all four loads fail with 2004, and the interstitial still has
        // nothing to show.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        i.load(act);
        r.load(act);
        n.load(act);
        f.load(act);
        i.show(act, "s");
        assertEquals("[onAdError1602, onAdError1602, onAdError1401, onAdError1601, onAdError1501, onAdError1901, onAdError1503, onAdLoaded, onAdShowTEST, onAdCloseTEST, onAdError1602, "
                + "onAdError2004, onAdError2004, onAdError2004, onAdError2004, onAdError1602]", events.toString());
    }
}
