package com.zeus.core.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.IService;
import com.zeus.core.impl.common.config.ChannelConfig;
import com.zeus.core.impl.common.config.Settings;
import com.zeus.core.impl.common.service.ServiceManager;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.IPayService;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.user.impl.manager.UserManager;
import com.zeus.user.impl.manager.privilege.GameCenterLauncher;

import java.util.UUID;

/**
 * Stand-in for the Zeus SDK's platform entry: starts the channel services of assets/zeus.json,
 * hands the activity's lifecycle on to ActivityLifecycleManager, and routes pay, exit, forum,
 * switches and the store page to the services and settings.
 */
public class ZeusPlatform {

    static final String TAG = "Zeus.Platform";

    private static final ZeusPlatform INSTANCE = new ZeusPlatform();

    private boolean servicesStarted;

    public static ZeusPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        LogUtils.i(TAG, "[init] " + activity);
        ZeusSDK.getInstance().attach(activity);
        if (!servicesStarted) {
            servicesStarted = true;
            for (String name : Settings.section("services").keySet()) {
                IService service = ServiceManager.getInstance().getService(name);
                if (service != null) {
                    service.init(ZeusSDK.getInstance().getContext());
                }
            }
        }
        ActivityLifecycleManager.getInstance().onCreate(activity);
        GameCenterLauncher.checkStartFromGameCenter(activity.getIntent());
    }

    public void pay(Activity activity, PayParams params, final OnPayListener listener) {
        IService service = ServiceManager.getInstance().getService("pay_service");
        if (!(service instanceof IPayService) || params == null) {
            LogUtils.e(TAG, "[pay] no pay service or params: " + service + ", " + params);
            if (listener != null) {
                listener.onPayFailed(-1, "pay service or params missing");
            }
            return;
        }
        PayInfo payInfo = new PayInfo();
        payInfo.setZeusOrderId(UUID.randomUUID().toString().replace("-", ""));
        payInfo.setPayParams(params);
        LogUtils.d(TAG, "[pay] " + payInfo);
        ((IPayService) service).pay(payInfo, new OnChannelPayListener() {
            @Override
            public void onPaySuccess(ChannelPayResult result) {
                PayOrderInfo info = new PayOrderInfo();
                info.setOrderId(result.getOrderId());
                info.setZeusOrderId(result.getZeusOrderId());
                info.setChannelOrderId(result.getChannelOrderId());
                info.setProductId(result.getProductId());
                info.setProductName(result.getProductName());
                info.setDeveloperPayload(result.getDeveloperPayload());
                LogUtils.d(TAG, "[pay success] " + info);
                if (listener != null) {
                    listener.onPaySuccess(info);
                }
            }

            @Override
            public void onPayFailed(int code, String msg) {
                LogUtils.d(TAG, "[pay failed] code=" + code + ", msg=" + msg);
                if (listener != null) {
                    listener.onPayFailed(code, msg);
                }
            }

            @Override
            public void onPayCancel() {
                LogUtils.d(TAG, "[pay cancel] ");
                if (listener != null) {
                    listener.onPayCancel();
                }
            }
        });
    }

    public void gameReceivePaySuccess(PayOrderInfo info) {
        LogUtils.d(TAG, "[gameReceivePaySuccess] " + info);
        IService service = ServiceManager.getInstance().getService("pay_service");
        if (service instanceof IPayService) {
            ((IPayService) service).reportOrderComplete(info, true);
        }
    }

    public void exitGame() {
        UserManager.getInstance().exit();
    }

    public void leisureGameSubject() {
        UserManager.getInstance().leisureGameSubject();
    }

    public void showUserCenter(Activity activity) {
        UserManager.getInstance().gameForum();
    }

    public String getChannelName() {
        return ChannelConfig.getChannel();
    }

    public boolean getSwitchState(String name) {
        return Settings.section("switches").getBooleanValue(name);
    }

    /**
     * Opens this package's store page (quietly skipped when nothing handles it), then answers the
     * callback with the package name.
     */
    public void gotoMarket(OnRewardCallback callback) {
        Context context = getActivity() != null ? getActivity() : ZeusSDK.getInstance().getContext();
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.w(TAG, "[gotoMarket] no store app for " + packageName);
        }
        if (callback != null) {
            callback.onReward(packageName);
        }
    }

    public Activity getActivity() {
        return ZeusSDK.getInstance().getActivity();
    }

    /**
     * The activity's lifecycle callbacks, handed on to ActivityLifecycleManager's listeners.
     */
    public static class Lifecycle {
        public static void onStart() {
            ActivityLifecycleManager.getInstance().onStart();
        }

        public static void onResume() {
            ActivityLifecycleManager.getInstance().onResume();
        }

        public static void onPause() {
            ActivityLifecycleManager.getInstance().onPause();
        }

        public static void onStop() {
            ActivityLifecycleManager.getInstance().onStop();
        }

        public static void onRestart() {
            ActivityLifecycleManager.getInstance().onRestart();
        }

        public static void onDestroy() {
            ActivityLifecycleManager.getInstance().onDestroy();
        }

        public static void onNewIntent(Intent intent) {
            ActivityLifecycleManager.getInstance().onNewIntent(intent);
            GameCenterLauncher.checkStartFromGameCenter(intent);
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            ActivityLifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            ActivityLifecycleManager.getInstance().onConfigurationChanged(newConfig);
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ActivityLifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
