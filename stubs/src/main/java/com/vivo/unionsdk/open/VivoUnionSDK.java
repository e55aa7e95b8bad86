package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceInfo;
import com.zeus.log.api.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the vivo union SDK (sign-in, pay, real-name, exit). Callbacks are answered directly,
 * on the caller's thread; only the exit dialog goes to the activity's UI thread. Sign-in gives a
 * local account of this device; pay answers unpaid unless a test set another result; a paid order
 * stays "missed" (kept in SharedPreferences) until reportOrderComplete.
 */
public class VivoUnionSDK {
    static final String TAG = "VivoUnionSDK";
    /** The default pay answer: not paid (neither paid 0, cancel -1 nor pending -100). */
    public static final int PAY_UNPAID = -2;

    private static Context context;
    private static int payResult = PAY_UNPAID;
    private static MissOrderEventHandler missOrderHandler;
    private static VivoAccountCallback accountCallback;

    /** Test hook: the code the next payV2 calls answer (0 = paid, -1 = cancel, PAY_UNPAID = default). */
    public static void setPayResult(int code) {
        LogUtils.d(TAG, "[setPayResult] " + code);
        payResult = code;
    }

    private static SharedPreferences missedOrders() {
        return context.getSharedPreferences("vivo_union_missed_orders", Context.MODE_PRIVATE);
    }

    public static void initSdk(Context ctx, String appId, boolean debug) {
        LogUtils.i(TAG, "[initSdk] appId=" + appId + ", debug=" + debug);
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        ReportUtils.init(context);
    }

    public static void registerMissOrderEventHandler(Context ctx, MissOrderEventHandler handler) {
        LogUtils.d(TAG, "[registerMissOrderEventHandler] " + handler);
        missOrderHandler = handler;
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        String channelInfo = ChannelManager.getInstance().getChannelInfo();
        LogUtils.d(TAG, "[getChannelInfo] " + channelInfo);
        callback.onReadResult(channelInfo);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        LogUtils.d(TAG, "[registerAccountCallback] " + activity + ", " + callback);
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        LogUtils.d(TAG, "[login] " + activity);
        if (accountCallback == null) {
            LogUtils.w(TAG, "[login] no account callback registered");
            return;
        }
        String deviceId = "vivo-local:" + DeviceInfo.getUniqueId();
        String openId = UUID.nameUUIDFromBytes(deviceId.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        accountCallback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, token);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        int code = payResult;
        LogUtils.d(TAG, "[payV2] " + payInfo + ", answer code=" + code);
        if (code == 0) {
            payInfo.transNo = UUID.randomUUID().toString().replace("-", "");
            missedOrders().edit().putString(payInfo.transNo, payInfo.getCpOrderNo()).apply();
        }
        ReportUtils.reportPayInfo(context, payInfo);
        callback.onVivoPayResult(code, new OrderResultInfo(payInfo.getTransNo(), payInfo.getCpOrderNo()));
    }

    public static void reportOrderComplete(List<String> transNos, boolean success) {
        LogUtils.d(TAG, "[reportOrderComplete] " + transNos + ", success=" + success);
        SharedPreferences.Editor editor = missedOrders().edit();
        for (String transNo : transNos) {
            editor.remove(transNo);
        }
        editor.apply();
    }

    public static void queryMissOrderResult(String openId) {
        List<OrderResultInfo> orders = new ArrayList<>();
        for (Map.Entry<String, ?> entry : missedOrders().getAll().entrySet()) {
            orders.add(new OrderResultInfo(entry.getKey(), String.valueOf(entry.getValue())));
        }
        LogUtils.d(TAG, "[queryMissOrderResult] openId=" + openId + ", missed=" + orders);
        if (missOrderHandler != null) {
            missOrderHandler.process(orders);
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        LogUtils.d(TAG, "[getRealNameInfo] " + activity + " -> not verified");
        callback.onGetRealNameInfoSucc(false, 0);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        LogUtils.d(TAG, "[exit] " + activity);
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .setOnCancelListener(dialog -> callback.onExitCancel())
                .show());
    }

    public static void jumpTo(VivoConstants.JumpType jumpType) {
        LogUtils.d(TAG, "[jumpTo] " + jumpType);
    }
}
