package com.vivo.unionsdk.open;

// Stand-in for the vivo union SDK's exit callback: called by the buttons of VivoUnionSDK.exit's dialog.
public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}
