/*
 * Base for the user-side Robolectric tests. Before each test it sets up GameActivity, runs any
 * main-looper work that is due, and fetches the UserManager singleton. rec(T) builds a proxy for
 * any listener interface that appends [method name, arguments...] to got in call order. idle()
 * moves the main looper's clock forward so delayed posts run.
 */
package com.zeus.user.impl.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallerel.TileMaster.GameActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game; rec(T): a listener recording calls as [name, args...] in got. */
@RunWith(RobolectricTestRunner.class)
public abstract class UserRun {
    /**
     * JUnit makes a new instance for each test, so got starts empty every time.
     */
    protected final List<List<Object>> got = new ArrayList<>();
    protected ActivityController<GameActivity> c;
    protected UserManager users;

    @Before
    public void start() {
        c = Robolectric.buildActivity(GameActivity.class).setup();
        idle(0);
        users = UserManager.getInstance();
    }

    protected static void idle(int seconds) {
        // With 0, only tasks already due run. With 2, tasks posted up to two seconds ahead also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected <T> T rec(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            List<Object> call = new ArrayList<>(List.of(m.getName()));
            // The argument array is null for a method with no parameters, and the entry is then
            // just the name.
            if (a != null) call.addAll(Arrays.asList(a));
            got.add(call);
            return null;
        }));
    }

    protected static boolean logged(String tag, String text) {
        // True if any entry logged for the tag during the test contains the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
