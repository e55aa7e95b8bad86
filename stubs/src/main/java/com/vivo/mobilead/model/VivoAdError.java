package com.vivo.mobilead.model;

/**
 * Stand-in for the vivo ad SDK's error: a code and a message.
 */
public class VivoAdError {

    private final int mErrorCode;

    private final String mErrorMsg;

    public VivoAdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
