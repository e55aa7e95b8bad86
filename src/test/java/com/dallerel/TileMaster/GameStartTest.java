/*
 * Boots the app from its launcher intent under Robolectric and checks start-up. The application
 * object must be a GameApplication, and the launch intent must resolve to GameActivity. Setting
 * that activity up must log exactly the native init, start and resume calls, in that order, along
 * with the plugin's init line.
 */
package com.dallerel.TileMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    /**
     * Keeps only the message text of each entry ShadowLog recorded for the tag, in logged order,
     * so whole lists can be compared.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launcherIntentStartsAndResumesTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start and resume, which produces the three native lifecycle entries
        // checked next.
        Robolectric.buildActivity(GameActivity.class, launch).setup();

        // List equality makes order matter and forbids any other message under this tag.
        assertEquals(List.of("nativeJavaInit(assets)", "nativeJavaOnStart()", "nativeJavaOnResume()"), logs("libgame"));
        assertTrue(logs("com.zeus.vivo.VivoPlugin").contains("[vivo plugin init] v4.0.0"));
    }
}
