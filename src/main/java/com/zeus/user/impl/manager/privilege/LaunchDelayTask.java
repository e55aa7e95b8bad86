package com.zeus.user.impl.manager.privilege;

import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

/**
 * Opens the game center where the channel grants a launch privilege and this start did not come
 * from it, then tells the launch listener whether it was opened.
 */
final class LaunchDelayTask implements Runnable {

    @Override
    public void run() {
        // A start already verified as coming from the game center skips the launch.
        boolean launch = GameCenterLauncher.isGameLaunchPrivilegeSupported() && !GameCenterLauncher.launchVerified;
        LogUtils.d(GameCenterLauncher.TAG, "[launchGameCenterDelayed] launch=" + launch);
        if (launch) {
            GameCenterLauncher.launchGameCenter(ZeusSDK.getInstance().getActivity());
        }
        // The listener hears the result whether or not the center was opened; if no listener is
        // set, nothing is reported.
        if (GameCenterLauncher.listener != null) {
            GameCenterLauncher.listener.onResult(launch);
        }
    }
}
