/*
 * Robolectric tests of the Java side of GameActivity's bridge to the native engine: text input and
 * the soft keyboard, screen and memory queries, device and app details, HTTP helpers, text bitmaps
 * and system calls. Calls into the engine appear as messages under the libgame log tag, cleared
 * after setup so engine() lists only the running test's calls. The Metrics shadow fixes font
 * metrics so bitmap sizes are predictable, and the http test runs a local HttpServer that the
 * After method stops.
 */
package com.dallerel.TileMaster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import com.dallerel.xqgelib.XQGEActivity;
import com.dallerel.xqgelib.XQGEEditText;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineBridgeTest.Metrics.class)
public class EngineBridgeTest {
    // Legacy graphics measure no font: the test gives the font engine's metrics.
    @Implements(Paint.class)
    public static class Metrics extends ShadowPaint {
        /**
         * Descent minus ascent, 7 - (-28), is 35, the same value returned here and the bitmap
         * height textBitmaps checks for.
         */
        @Implementation
        protected static float nGetFontMetrics(long p, Paint.FontMetrics m, boolean l) {
            m.top = -37.6f;
            m.ascent = -28;
            m.descent = 7;
            return 35;
        }
    }

    GameActivity a;
    HttpServer server;

    @Before
    public void start() {
        a = Robolectric.buildActivity(GameActivity.class).setup().get();
        ShadowLog.clear();
    }

    @After
    public void stop() {
        // Only the http test sets server; stop(0) shuts it down without waiting for exchanges to
        // finish.
        if (server != null) server.stop(0);
    }

    List<String> engine() {
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("libgame")) l.add(i.msg);
        return l;
    }

    /**
     * Depth-first search of the view tree for the first XQGEEditText; null when none is attached.
     */
    XQGEEditText edit(View v) {
        if (v instanceof XQGEEditText) return (XQGEEditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            XQGEEditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    boolean keyboard() {
        return shadowOf(a.getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    @Test
    public void keyInputTypes() {
        // Input types for modes 0 to 5 as InputType values: 1 is plain text, 0x21 text with the
        // email-address variation, 2 a number.
        int[] type = {1, 0x21, 2, 2, 0x21, 1};
        for (int t = 0; t < 6; t++) {
            // The field is never hidden between calls; each mode must still leave its own type on
            // the first field found.
            assertTrue(a.showKeyInput(t));
            assertEquals(type[t], edit(a.getWindow().getDecorView()).getInputType());
        }
        assertTrue(a.isShowEdit() && a.isShowTopWindow() && keyboard());
        assertTrue(a.hideKeyInput());
        assertFalse(a.isShowEdit() || a.isShowTopWindow() || keyboard());
        assertNull(edit(a.getWindow().getDecorView()));
        assertFalse(a.hideKeyInput());
    }

    @Test
    public void typingReachesEngine() {
        a.setEditText("ab");
        XQGEEditText e = edit(a.getWindow().getDecorView());
        e.append("c");
        e.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("abc", a.getEditText());
        String[] got = new String[1];
        // getEditText is also called from another thread; the loop keeps idling the main looper so
        // any work posted there can run and the thread can end.
        Thread t = new Thread(() -> got[0] = a.getEditText());
        t.start();
        while (t.isAlive()) shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("abc", got[0]);
        String n = "nativeJavaEditInputEvents(";
        // The engine receives the set text, the text after the append, and a newline for the done
        // action, in that order.
        assertEquals(List.of(n + "ab)", n + "abc)", n + "\n)"), engine());
        a.removeEditFormScreen();
        assertFalse(a.isShowEdit());
        assertEquals("", a.getEditText());
        a.addEditToScreen();
        assertTrue(a.isShowEdit());
    }

    @Test
    public void softKeyboardHeight() {
        a.showKeyInput(0);
        a.setDisplayStretch(2f, 1f);
        View d = a.getWindow().getDecorView();
        // Robolectric's visible frame is the display: a shorter display is a keyboard 300 px high.
        ShadowDisplay sd = shadowOf(a.getWindowManager().getDefaultDisplay());
        sd.setHeight(d.getHeight() - 300);
        d.getViewTreeObserver().dispatchOnGlobalLayout();
        // The 300 px keyboard is reported as 150, divided by the first stretch factor, 2, rather
        // than the second, 1.
        assertEquals(150, a.getKeyInputHeight());
        sd.setHeight(d.getHeight());
        d.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(0, a.getKeyInputHeight());
        // The field is gone once the keyboard height is 0, and these layout changes leave two tab
        // events in the engine log.
        assertFalse(a.isShowEdit());
        assertEquals(List.of("nativeJavaEditInputEvents(\t)", "nativeJavaEditInputEvents(\t)"), engine());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void screenAndMemory() {
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        assertEquals(m.densityDpi, a.getDPI());
        assertEquals(m.widthPixels, a.getScreenWidth());
        assertEquals(m.heightPixels, a.getScreenHeight());
        // The same width and height give orientation 1 at rotation 0 and 0 after a 90-degree
        // rotation, so the result follows the rotation.
        assertEquals(1, a.getNativeOrientation(m.widthPixels, m.heightPixels));
        shadowOf(a.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        assertEquals(90, a.getRotation());
        assertEquals(0, a.getNativeOrientation(m.widthPixels, m.heightPixels));
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 512 MiB free and 4 GiB total: free memory comes back in KiB, 512 << 10 = 524288, and
        // total in MiB, 4096.
        mi.availMem = 512L << 20;
        mi.totalMem = 4L << 30;
        shadowOf(a.getSystemService(ActivityManager.class)).setMemoryInfo(mi);
        assertEquals(512 << 10, a.getFreeMemory());
        assertEquals(4096, a.getTotalMemory());
        assertTrue(a.getCPUMaxFreqKHz() > 0);
        a.setDisplayStretch(1.5f, 2f);
        // Game coordinate 10 maps to 15 on screen along x (stretch 1.5) and 20 along y (stretch
        // 2).
        assertEquals(15, a.getScreenByGameX(10));
        assertEquals(20, a.getScreenByGameY(10));
    }

    @Test
    public void deviceAndApp() {
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The UUID is the Android ID, a dash, then 35 and thirteen more digits.
        assertTrue(a.getUUID().matches("a1b2c3-35\\d{13}"));
        // The ROM UUID must survive a round trip through UUID.fromString, so it is in canonical
        // lower-case form.
        assertEquals(a.getUUIDByRom(), UUID.fromString(a.getUUIDByRom()).toString());
        assertEquals(Build.VERSION.SDK_INT, a.getSDKVersion());
        assertEquals(Build.VERSION.RELEASE, a.getOSVersion());
        assertEquals(Locale.getDefault().toString(), a.getDefaultLocale());
        assertEquals(Locale.getDefault().getLanguage(), a.getCurrentLanguage());
        // The default test build is not a simulator; model sdk with device generic makes it one.
        assertFalse(a.isSimulator());
        ShadowBuild.setModel("sdk");
        ShadowBuild.setDevice("generic");
        assertTrue(a.isSimulator());
        assertEquals("sdk generic", a.getDeviceModel() + " " + a.getDeviceName());
        String p = a.getPackName();
        assertEquals("com.dallerel.TileMaster 1.0.0", p + " " + a.getAppVersion());
        Signature s = new Signature("0a0b");
        // A known signature on the app's own package makes the hash equal that Signature's
        // hashCode; an unknown package gives -1.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(p).signatures = new Signature[] {s};
        assertEquals(s.hashCode(), a.getPackHashCode(p));
        assertEquals(-1, a.getPackHashCode("no.such.app"));
        assertEquals(100, a.getBatteryLevel());
    }

    @Test
    public void http() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler echoes method, query and body joined by colons, so each helper's request
        // shows in its response.
        server.createContext("/", x -> {
            byte[] b = (x.getRequestMethod() + ":" + x.getRequestURI().getQuery() + ":"
                    + new String(x.getRequestBody().readAllBytes())).getBytes();
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
        assertEquals("GET:a=1:", new String(a.httpGET(url + "a=1", "")));
        // The POST to the bare question-mark URL echoes an empty query and its form body, unlike
        // the GET, whose query a=1 comes with an empty body.
        assertEquals("POST::k=v&n=2", new String(a.httpPOST(url, "k=v&n=2")));
        File f = new File(a.getCacheDir(), "f"), g = new File(a.getCacheDir(), "g");
        assertTrue(a.httpDownFile(url + "file=1", f.getPath()));
        assertEquals("GET:file=1:", Files.readString(f.toPath()));
        assertFalse(a.httpDownFile(url + "s", g.getPath()));
        assertFalse(g.exists());
        server.stop(0);
        // With the server stopped each helper reports failure: null bytes for GET and POST, false
        // for the download.
        assertNull(a.httpGET(url, ""));
        assertNull(a.httpPOST(url, ""));
        assertFalse(a.httpDownFile(url + "file=1", g.getPath()));
    }

    @Test
    public void textBitmaps() {
        // Four font names, the empty one included, each with three style settings: both flags off,
        // only the first on, then both on.
        for (String f : new String[] {"", "Serif", "sans_serif", "monospace"})
            for (int s = 0; s < 3; s++) {
                byte[] b = a.loadTextBitmap("Hi", 20, f, s > 0, s > 1);
                // Each result starts with a 4-byte header; the encoded bitmap follows and decodes
                // from offset 4.
                assertArrayEquals(new byte[] {0, 0, 0, 37}, Arrays.copyOf(b, 4));
                assertEquals(35, BitmapFactory.decodeByteArray(b, 4, b.length - 4).getHeight());
            }
        assertNull(a.loadTextBitmap("", 20, "", false, false));
        for (String f : new String[] {"game", "game.otf"})
            try {
                a.loadTextBitmap("Hi", 20, f, false, false);
                fail();
            } catch (RuntimeException e) {
                // A name with a dot is looked up as given; one without gets .ttf added, so game is
                // searched as game.ttf.
                assertEquals("Font asset not found " + (f.contains(".") ? f : f + ".ttf"), e.getMessage());
            }
    }

    @Test
    public void systemCalls() throws Exception {
        a.openUrl("https://example.org/x");
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.org/x", i.getAction() + " " + i.getDataString());
        a.sendEmail("me@example.org", "Hi", "Body");
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent s = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The send intent sits inside a chooser, and its selector carries the mailto: data.
        assertEquals(Intent.ACTION_SEND + " mailto:", s.getAction() + " " + s.getSelector().getDataString());
        assertArrayEquals(new String[] {"me@example.org"}, s.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hi Body", s.getStringExtra(Intent.EXTRA_SUBJECT) + " " + s.getStringExtra(Intent.EXTRA_TEXT));
        a.toast("T", 1);
        assertEquals("T", ShadowToast.getTextOfLatestToast());
        a.vibrate();
        assertEquals(400, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
        a.setNotSleep();
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        a.SetHideOSBar();
        assertNotEquals(0, a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        File f = File.createTempFile("del", null);
        assertTrue(a.deleteFile(f.getPath()));
        assertFalse(f.exists());
        assertTrue(a.checkNetwork());
        for (NetworkInfo n : a.getSystemService(ConnectivityManager.class).getAllNetworkInfo())
            shadowOf(n).setConnectionStatus(false);
        assertFalse(a.checkNetwork());
        for (int n = 0, r; n < 20; n++) assertTrue((r = a.random(3)) >= 0 && r < 3);
        assertEquals(XQGEActivity.class, a.getXQGEClass());
        a.terminateProcess();
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
