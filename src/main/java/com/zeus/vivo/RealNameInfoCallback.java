/*
 * Copies vivo real-name results into ZeusSDK: a verified player is marked certified, and an
 * unverified one is marked uncertified with age -1.
 */
package com.zeus.vivo;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.log.api.LogUtils;

class RealNameInfoCallback implements VivoRealNameInfoCallback {

    final VivoPlugin owner;

    RealNameInfoCallback(VivoPlugin owner) {
        this.owner = owner;
    }

    @Override
    public void onGetRealNameInfoFailed() {
        // A failed lookup only logs, so certification state and age keep their previous values.
        LogUtils.d(VivoPlugin.TAG, "[onGetRealNameInfoFailed] ");
    }

    @Override
    public void onGetRealNameInfoSucc(boolean isRealName, int age) {
        LogUtils.d(VivoPlugin.TAG, "[onGetRealNameInfoSucc] isRealName=" + isRealName + ",age=" + age);
        if (isRealName) {
            ZeusSDK.getInstance().setRealNameCertification(true);
            // An age of 0 or less leaves the stored age unchanged while still marking the player
            // certified.
            if (age > 0) {
                ZeusSDK.getInstance().setPlayerAge(age);
            }
        } else {
            ZeusSDK.getInstance().setRealNameCertification(false);
            ZeusSDK.getInstance().setPlayerAge(-1);
        }
    }

}
