/*
 * Holds static helpers for vivo game-center launch privilege, with static flags and a listener
 * shared across calls. launchGameCenter opens a vivogame deep link carrying the app's package and
 * a privilege_start_uri extra. checkStartFromGameCenter later examines the launching intent:
 * startChecked marks that an intent was seen, startedFromVivoGame marks com.vivo.game as the
 * sender, and launchVerified marks a data URI matching the scheme and host passed in that extra.
 * This class only ever sets the flags to true.
 */
package com.zeus.user.impl.manager.privilege;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.privilege.OnGameCenterLaunchListener;
import com.zeus.user.impl.manager.UserManager;

public class GameCenterLauncher {

    static final String TAG = GameCenterLauncher.class.getName();

    static boolean startedFromVivoGame;
    static boolean startChecked;
    static boolean launchVerified;
    static OnGameCenterLaunchListener listener;

    public static void launchGameCenter(Activity activity) {
        LogUtils.d(TAG, "[launchGameCenter] " + activity);
        // A null activity skips the launch silently, with no listener callback.
        if (activity != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + activity.getPackageName() + "&t_from=" +
                    "Privilege_" + activity.getPackageName()));
            intent.putExtra("privilege_start_uri", "game://fakegame.game.com");
            activity.startActivity(intent);
        }
    }

    public static void checkStartFromGameCenter(Intent intent) {
        if (intent != null) {
            // Set for any non-null intent, even one that did not come from the game center.
            startChecked = true;
            LogUtils.d(TAG, "[checkStartFromGameCenter] " + intent.getAction());
            String fromPackage = intent.getStringExtra("fromPackage");
            if ("com.vivo.game".equals(fromPackage)) {
                startedFromVivoGame = true;
                final Uri uri = intent.getData();
                if (uri != null) {
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    LogUtils.d(TAG, "[checkStartFromGameCenter] scheme=" + scheme);
                    LogUtils.d(TAG, "[checkStartFromGameCenter] host=" + host);
                    // Scheme and host are compared case-insensitively against the values sent in
                    // privilege_start_uri.
                    if ("game".equalsIgnoreCase(scheme) && "fakegame.game.com".equalsIgnoreCase(host)) {
                        launchVerified = true;
                    }
                }
            }
        }
    }

    public static void setLaunchListener(OnGameCenterLaunchListener launchListener) {
        listener = launchListener;
    }

    public static void launchGameCenterDelayed() {
        // LaunchDelayTask runs on the main thread 2000 ms after this call.
        ZeusSDK.getInstance().runOnMainThread(new LaunchDelayTask(), 2000L);
    }

    public static boolean isGameLaunchPrivilegeSupported() {
        return UserManager.getInstance().isSupportMethod("gameLaunchPrivilege");
    }
}
