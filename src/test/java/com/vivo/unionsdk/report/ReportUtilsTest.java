/*
 * Checks the parameters ReportUtils hands to the SDK's request sender by reading them back from
 * the VivoRequestSender log. last() parses the newest entry into a map holding the url, every
 * param and the sending context's package. The tests compare those fields for a purchase report,
 * for an event log with and without installed package info, and for the four report variants that
 * differ in channel and reportPns.
 */
package com.vivo.unionsdk.report;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dallerel.TileMaster.GameActivity;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {
    static final String PKG = "com.dallerel.TileMaster";
    /**
     * Setting up GameActivity initialises the SDK before each test runs.
     */
    final GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

    @After
    public void reset() {
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_UNPAID);
    }

    static List<ShadowLog.LogItem> sent() {
        return ShadowLog.getLogsForTag("VivoRequestSender");
    }

    // The map of the last request RequestSender got, with its url and context's package.
    static Map<String, String> last() {
        // Parsing expects the shape url=..., params={k=v, k=v}, from=...; lastIndexOf is used so a
        // param value containing "from=" does not move the split point.
        String s = sent().get(sent().size() - 1).msg;
        Map<String, String> m = new HashMap<>();
        m.put("url", s.substring(s.indexOf("url=") + 4, s.indexOf(", params={")));
        m.put("from", s.substring(s.lastIndexOf("from=") + 5));
        // Each pair is split at its first '=', so a value may itself contain '='.
        for (String kv : s.substring(s.indexOf("params={") + 8, s.lastIndexOf("}, from=")).split(", ")) {
            m.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        return m;
    }

    Map<String, String> buy() {
        game.sendBuyIap("com.tile.match.master.mahjong.triple.free.gp.novice");
        // Drains the main looper so any work the purchase posted has run before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        return last();
    }

    @Test
    public void purchaseReportsPayInfo() {
        Map<String, String> m = buy();
        assertEquals(SdkConfig.REPORT_PAY_INFO, m.get("url"));
        assertEquals("placeholder-app-id", m.get("appid"));
        assertEquals("1.0.0", m.get("version"));
        assertEquals("4.6.0.4", m.get("sdkversion"));
        assertEquals("vivo", m.get("channelInfo"));
        assertEquals(PKG, m.get("pkgName"));
        assertTrue(m.containsKey("model") && m.containsKey("u") && m.containsKey("timestamp"));
        // An unpaid purchase carries only a cpOrderNumber; orderNumber appears once the pay result
        // is success.
        assertFalse(m.get("cpOrderNumber").isEmpty());
        assertFalse(m.containsKey("orderNumber"));
        VivoUnionSDK.setPayResult(0);
        assertFalse(buy().get("orderNumber").isEmpty());
    }

    @Test
    public void initGivesReportsTheAppContext() {
        // Even with a null context, the sender is expected to see the application's package as its
        // source.
        ReportUtils.reportWithFlag(new HashMap<>(), null, 3, "p", "s", true);
        assertEquals(PKG, last().get("from"));
    }

    @Test
    public void logEventWithParams() {
        PackageInfo pi = new PackageInfo();
        pi.packageName = PKG;
        pi.versionCode = 7;
        pi.versionName = "7.1";
        // Installing PackageInfo for the app supplies version code 7 and version name 7.1, which
        // show up as gameVersionCode, sdkVersionName and channelName.
        shadowOf(game.getPackageManager()).installPackage(pi);
        ReportUtils.logEventWithParams(game, "ev", "a", "b");
        Map<String, String> m = last();
        assertEquals(SdkConfig.REPORT_EVENT, m.get("url"));
        assertEquals("ev", m.get("key"));
        assertEquals("a", m.get("custom1"));
        assertEquals("b", m.get("custom2"));
        assertFalse(m.containsKey("custom3"));
        assertEquals("7", m.get("gameVersionCode"));
        assertEquals("7", m.get("sdkVersionName"));
        assertEquals("7.1", m.get("channelName"));
        assertEquals("1", m.get("reportPns"));
        shadowOf(game.getPackageManager()).removePackage(PKG);
        // Once the package is removed, gameVersionCode falls back to -1 and the version and custom
        // fields are left out.
        ReportUtils.logEventWithParams(game, "ev2");
        m = last();
        assertEquals("-1", m.get("gameVersionCode"));
        assertFalse(m.containsKey("sdkVersionName") || m.containsKey("channelName") || m.containsKey("custom1"));
        // An empty key or a null context must send nothing, so the count of sent requests stays
        // the same.
        int n = sent().size();
        ReportUtils.logEventWithParams(game, "");
        ReportUtils.logEventWithParams(null, "ev");
        assertEquals(n, sent().size());
    }

    /**
     * Every variant must pass key, version, package and sdk through unchanged; only channelName
     * and reportPns differ between them.
     */
    static void check(String channel, String pns) {
        Map<String, String> m = last();
        assertEquals(channel, m.get("channelName"));
        assertEquals(pns, m.get("reportPns"));
        assertEquals("9", m.get("gameVersionCode"));
        assertEquals("sdk", m.get("sdkVersionName"));
        assertEquals("pk", m.get("pkgName"));
        assertEquals("k", m.get("key"));
    }

    @Test
    public void reportVariantsPassChannelAndFlag() {
        HashMap<String, String> p = new HashMap<>();
        p.put("key", "k");
        ReportUtils.reportWithVersion(p, game, 9, "pk", "sdk");
        // Variants without a channel leave channelName absent, and variants without a flag send
        // reportPns 1; passing false sends 0.
        check(null, "1");
        ReportUtils.reportWithChannel(p, game, 9, "pk", "sdk", "ch");
        check("ch", "1");
        ReportUtils.reportWithFlag(p, game, 9, "pk", "sdk", false);
        check(null, "0");
        ReportUtils.reportFull(p, game, 9, "pk", "sdk", "ch", false);
        check("ch", "0");
    }
}
