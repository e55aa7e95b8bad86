/*
 * Answers the vivo exit dialog: confirming ends the app through AppUtils.exitApp, while cancelling
 * does nothing, so the game keeps running.
 */
package com.zeus.vivo;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.zeus.core.impl.utils.AppUtils;

class ExitCallback implements VivoExitCallback {

    final VivoPlugin owner;

    ExitCallback(VivoPlugin owner) {
        this.owner = owner;
    }

    @Override
    public void onExitCancel() {
    }

    @Override
    public void onExitConfirm() {
        AppUtils.exitApp();
    }

}
