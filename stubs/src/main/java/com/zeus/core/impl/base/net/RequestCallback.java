package com.zeus.core.impl.base.net;

/**
 * Stand-in for the Zeus SDK's request callback: the server's answer body, or a failure.
 */
public interface RequestCallback {
    void onSuccess(String result);

    void onFailed(int code, String msg);
}
