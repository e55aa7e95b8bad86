package com.vivo.unionsdk.net;

import android.content.Context;

import com.zeus.log.api.LogUtils;

import java.util.HashMap;

// Stand-in for vivo's report server: logs the URL and parameters it is sent, touches no network,
// and tells the callback, when there is one, that the report was taken.
public class RequestSender {
    static final String TAG = "VivoRequestSender";

    public interface Callback {
        void onResult(boolean sent);
    }

    public static void sendRequest(String url, HashMap<String, String> params, Context context, Callback callback) {
        LogUtils.d(TAG, "[sendRequest] url=" + url + ", params=" + params
                + ", from=" + (context != null ? context.getPackageName() : null));
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
