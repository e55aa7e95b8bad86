package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

/**
 * Stand-in for the vivo ad SDK's ad listener, shared by every ad kind; video events are defaults.
 */
public interface IAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdReady();

    void onAdClick();

    void onAdClosed();

    default void onVideoStart() {
    }

    default void onVideoCompletion() {
    }
}
