package com.zeus.realname.api;

/**
 * Stand-in for the Zeus SDK's real-name certification listener.
 */
public interface OnRealNameCertificationListener {
    void onSuccess(int age);

    void onFailed(int code, String msg);
}
