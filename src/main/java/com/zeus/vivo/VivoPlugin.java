/*
 * Bridges the game's pay, login and order-query calls to the vivo union SDK. A single shared
 * instance loads its IDs and key, initialises the SDK and registers a missed-order handler. pay
 * records each order in a JSON list cached under ZEUS_VIVO_ORDERS_INFO, signs the request and
 * launches payment, and PayResultCallback reports the outcome to a one-shot pay listener. Missed
 * orders reach checkOrders, which matches SDK results to cached orders by zeus order id, while
 * reportOrderComplete and cancelled payments remove entries from that cache.
 */
package com.zeus.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ActivityLifecycleManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.log.api.LogUtils;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.ChannelPayAnalytics;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPlugin {
    static final String TAG = VivoPlugin.class.getName();

    /**
     * Declared volatile so the double-checked lock in getInstance sees a fully built object.
     */
    private static volatile VivoPlugin instance;
    /**
     * One-shot: set by pay and cleared after its first success, cancel or failure callback.
     */
    private OnChannelPayListener payListener;
    /**
     * Set by queryPayOrder and cleared once checkOrders reports a result or a failure.
     */
    OnQueryPayOrderListener queryListener;
    private String cpId;
    private String appId;
    /**
     * Sent as the external user id in payments and missed-order queries; starts empty.
     */
    String openId = "";
    private String appKey;
    OnChannelLoginListener loginListener;
    /**
     * Blocks a second pay request until the current result arrives or launching fails.
     */
    private boolean payInProgress = false;
    boolean loginInProgress = false;
    /**
     * Built once with this instance, so the handler that init registers with the SDK is bound to
     * this object.
     */
    private MissOrderEventHandler missOrderHandler = new MissOrderHandler(this);

    /**
     * Returns a JSON object string holding openid, name and token; on a JSON error, the fields
     * already added are kept.
     */
    final String buildUserInfo(String openid, String name, String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openid", openid);
            jsonObject.put("name", name);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            LogUtils.e(TAG, "Exception", e);
        }
        return jsonObject.toString();
    }

    /**
     * Static bridge that hands a list of SDK order results to the given instance's checkOrders.
     */
    static void handleMissOrders(VivoPlugin plugin, List<OrderResultInfo> orderList) {
        plugin.checkOrders(orderList);
    }

    /**
     * Reads the cached order list, drops each entry whose zeus order id equals zeusOrderId and
     * writes the list back; an empty id removes nothing but still rewrites the cache.
     */
    private void removeCacheOrder(String zeusOrderId) {
        String orderJsonStr = ZeusCache.getInstance().getString("ZEUS_VIVO_ORDERS_INFO");
        LogUtils.d(TAG, "removeCacheOrder get cache orders = " + orderJsonStr);
        if (!TextUtils.isEmpty(orderJsonStr)) {
            List<PayInfo> orderList = JSON.parseArray(orderJsonStr, PayInfo.class);
            if (orderList != null) {
                for (int i = 0; i < orderList.size(); i++) {
                    PayInfo payInfo = orderList.get(i);
                    if (payInfo != null && !TextUtils.isEmpty(zeusOrderId) && payInfo.getZeusOrderId().equals(zeusOrderId)) {
                        // Decrementing i after the removal revisits the same index, which now
                        // holds the next element, so adjacent matches are not skipped.
                        orderList.remove(i--);
                    }
                }
                ZeusCache.getInstance().saveString("ZEUS_VIVO_ORDERS_INFO", JSON.toJSONString(orderList));
            }
        }
    }

    /**
     * Pairs each SDK result with the cached orders whose zeus order id equals the result's cp
     * order number. With no pending query, the first match is reported to the pay listener as a
     * success; with a pending query, matches are gathered and handed over together. Every match is
     * sent to analytics, and no cached order is removed here.
     */
    private void checkOrders(List<OrderResultInfo> orderList) {
        String orderJsonStr = ZeusCache.getInstance().getString("ZEUS_VIVO_ORDERS_INFO");
        if (!TextUtils.isEmpty(orderJsonStr)) {
            LogUtils.d(TAG, "[check order] " + orderJsonStr);
            List<PayInfo> cachedOrders = JSON.parseArray(orderJsonStr, PayInfo.class);
            if (cachedOrders != null && cachedOrders.size() > 0) {
                List<PayOrderInfo> list = new ArrayList<>();
                for (OrderResultInfo orderResultInfo : orderList) {
                    for (PayInfo payInfo : cachedOrders) {
                        if (payInfo.getZeusOrderId().equals(orderResultInfo.getCpOrderNumber())) {
                            // payListener is nulled after it is notified, so later matches in the
                            // same call reach analytics only.
                            if (this.queryListener == null) {
                                if (this.payListener != null) {
                                    ChannelPayResult channelPayResult = new ChannelPayResult();
                                    channelPayResult.setOrderId(payInfo.getPayParams().getOrderId());
                                    channelPayResult.setZeusOrderId(payInfo.getZeusOrderId());
                                    channelPayResult.setChannelOrderId(orderResultInfo.getTransNo());
                                    channelPayResult.setProductId(payInfo.getPayParams().getProductId());
                                    channelPayResult.setProductName(payInfo.getPayParams().getProductName());
                                    channelPayResult.setDeveloperPayload(payInfo.getPayParams().getDeveloperPayload());
                                    this.payListener.onPaySuccess(channelPayResult);
                                    this.payListener = null;
                                }
                            } else {
                                PayOrderInfo payOrderInfo = new PayOrderInfo();
                                payOrderInfo.setOrderId(payInfo.getPayParams().getOrderId());
                                payOrderInfo.setZeusOrderId(payInfo.getZeusOrderId());
                                payOrderInfo.setChannelOrderId(orderResultInfo.getTransNo());
                                payOrderInfo.setProductId(payInfo.getPayParams().getProductId());
                                payOrderInfo.setProductName(payInfo.getPayParams().getProductName());
                                payOrderInfo.setDeveloperPayload(payInfo.getPayParams().getDeveloperPayload());
                                list.add(payOrderInfo);
                            }
                            String json = null;
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("transNo", orderResultInfo.getTransNo());
                                jsonObject.put("cpOrderNumber", orderResultInfo.getCpOrderNumber());
                                json = jsonObject.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ChannelPayAnalytics.payAnalytics("vivo", "channel_pay_success", payInfo, json);
                        }
                    }
                }
                // A pending query gets the gathered orders, or error 12001 when none matched, and
                // is then cleared.
                if (this.queryListener != null) {
                    if (list.size() > 0) {
                        this.queryListener.onQuerySuccess(list);
                    } else {
                        LogUtils.d(TAG, "[check order] check order faild");
                        this.queryListener.onQueryFailed(12001, "check order faild");
                    }
                    this.queryListener = null;
                }
                // Returning here skips the no-cache failure below, which only covers a missing or
                // empty cache.
                return;
            }
        }
        if (this.queryListener != null) {
            LogUtils.d(TAG, "[check order] query no cache order");
            this.queryListener.onQueryFailed(12001, "query no cache order");
            this.queryListener = null;
        }
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check keeps two threads from each creating one.
     */
    public static VivoPlugin getInstance() {
        if (instance == null) {
            synchronized (VivoPlugin.class) {
                if (instance == null) {
                    instance = new VivoPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the vivo CP id, app id and app key from the platform parameters; appId is used by init
     * and pay, and appKey by the payment signature.
     */
    private void loadConfig() {
        this.cpId = ParamsUtils.getString("Vivo_CpID");
        this.appId = ParamsUtils.getString("Vivo_AppID");
        this.appKey = ParamsUtils.getString("Vivo_AppKey");
    }

    /**
     * Registers the channel-info reader and the account login callback for the given activity.
     */
    public void registerCallbacks(Activity activity) {
        LogUtils.d(TAG, "[initCallback] " + activity);
        VivoUnionSDK.getChannelInfo(new ChannelInfoReader(this));
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountLoginCallback(this));
    }

    /**
     * loadConfig must run first so that initSdk receives the configured app id; the missed-order
     * handler and the lifecycle listener are registered again on every call.
     */
    public void init(Context context) {
        LogUtils.i(TAG, "[vivo plugin init] v4.0.0");
        loadConfig();
        VivoUnionSDK.initSdk(context, this.appId, false);
        VivoUnionSDK.registerMissOrderEventHandler(context, this.missOrderHandler);
        ActivityLifecycleManager.getInstance().addActivityLifecycleListener(new VivoLifecycleCallback(this));
    }

    /**
     * A null listener does nothing; otherwise the listener is stored for checkOrders to answer,
     * and the SDK is asked for the missed orders of the current openId.
     */
    public void queryPayOrder(OnQueryPayOrderListener onQueryPayOrderListener) {
        LogUtils.d(TAG, "vivo queryPayOrderInfo,openId = " + this.openId);
        if (onQueryPayOrderListener != null) {
            this.queryListener = onQueryPayOrderListener;
            VivoUnionSDK.queryMissOrderResult(this.openId);
        }
    }

    /**
     * Tells the SDK the channel transaction is complete, then drops the matching order from the
     * cache; a null order only logs.
     */
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean isSuccess) {
        if (payOrderInfo == null) {
            LogUtils.d(TAG, "[reportOrderComplete] payOrderInfo is null");
            return;
        }
        LogUtils.d(TAG, "[reportOrderComplete] transNo = " + payOrderInfo.getChannelOrderId());
        List<String> list = new ArrayList<>();
        list.add(payOrderInfo.getChannelOrderId());
        VivoUnionSDK.reportOrderComplete(list, isSuccess);
        removeCacheOrder(payOrderInfo.getZeusOrderId());
    }

    /**
     * Refuses to run while a payment is in progress, caches the order, signs the vivo parameters
     * with appKey and launches payV2 with a callback bound to this order. Any exception reports
     * failure 12003 to the listener and clears the in-progress flag.
     */
    public void pay(PayInfo payInfo, OnChannelPayListener onChannelPayListener) {
        try {
            if (this.payInProgress) {
                // While a result is pending, shows a long toast and returns without touching the
                // listener or the cache.
                Toast.makeText(ZeusSDK.getInstance().getContext(), "支付结果确认中，请勿重复调用支付！", Toast.LENGTH_LONG).show();
                return;
            }
            // A null listener keeps the previous one in place.
            if (onChannelPayListener != null) {
                this.payListener = onChannelPayListener;
            }
            LogUtils.d(TAG, "[extension] " + payInfo.getExtension());
            String notifyUrl = ZeusSDK.getInstance().getNotifyUrl();
            String zeusOrderId = payInfo.getZeusOrderId();
            String subject = payInfo.getPayParams().getProductName();
            String body = payInfo.getPayParams().getProductDesc();
            // In the test environment the amount sent is always 1, whatever the configured price.
            int price = ZeusSDK.getInstance().isTestEnv() ? 1 : payInfo.getPayParams().getPrice();
            String developerPayload = payInfo.getPayParams().getDeveloperPayload();
            List<PayInfo> orders;
            String orderJsonStr = ZeusCache.getInstance().getString("ZEUS_VIVO_ORDERS_INFO");
            if (!TextUtils.isEmpty(orderJsonStr)) {
                LogUtils.d(TAG, "orders cache = " + orderJsonStr);
                orders = JSON.parseArray(orderJsonStr, PayInfo.class);
            } else {
                orders = new ArrayList<>();
            }
            // The order is cached before the SDK call so that later missed-order checks can match
            // it by zeus order id; if the cached JSON parses to null, nothing is saved.
            if (orders != null) {
                orders.add(payInfo);
                ZeusCache.getInstance().saveString("ZEUS_VIVO_ORDERS_INFO", JSON.toJSONString(orders));
            }
            // These values must match the VivoPayInfo fields below, because the signature is
            // computed over them; filterParams leaves empty values out of the signature.
            Map<String, String> params = new HashMap<>();
            params.put("appId", this.appId);
            params.put("cpOrderNumber", zeusOrderId);
            params.put("orderAmount", String.valueOf(price));
            params.put("productName", subject);
            params.put("productDesc", body);
            params.put("notifyUrl", notifyUrl);
            params.put("extInfo", developerPayload);
            String signature = SignUtils.sign(params, this.appKey);
            LogUtils.d(TAG, "[sign] " + signature);

            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder().setAppId(this.appId).setCpOrderNo(zeusOrderId)
                    .setProductName(subject).setProductDesc(body).setOrderAmount(String.valueOf(price))
                    .setVivoSignature(signature).setExtUid(this.openId).setNotifyUrl(notifyUrl)
                    .setExtInfo(developerPayload).build();
            // Set only just before launching, so a failure while building the request leaves no
            // payment marked as running.
            this.payInProgress = true;
            VivoUnionSDK.payV2(ZeusPlatform.getInstance().getActivity(), vivoPayInfo, new PayResultCallback(payInfo));
        } catch (Exception e) {
            LogUtils.e(TAG, "Exception", e);
            if (this.payListener != null) {
                this.payListener.onPayFailed(12003,
                        "pay failed. exception:" + e.getMessage());
                this.payListener = null;
            }
            this.payInProgress = false;
        }
    }

    /**
     * The listener is replaced even while a login is running; while loginInProgress is set,
     * further calls return without starting another login.
     */
    public void login(OnChannelLoginListener onChannelLoginListener) {
        if (onChannelLoginListener != null) {
            this.loginListener = onChannelLoginListener;
        }
        if (this.loginInProgress) {
            LogUtils.d(TAG, "[logining...] ");
            return;
        }
        this.loginInProgress = true;
        VivoUnionSDK.login(ZeusPlatform.getInstance().getActivity());
    }

    public void jumpToForum() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    public String getChannelName() {
        return "vivo";
    }

    public void queryRealNameInfo() {
        VivoUnionSDK.getRealNameInfo(ZeusPlatform.getInstance().getActivity(), new RealNameInfoCallback(this));
    }

    public void exit() {
        VivoUnionSDK.exit(ZeusPlatform.getInstance().getActivity(), new ExitCallback(this));
    }

    /**
     * Receives the SDK payment result for one order and maps code 0 to success, -1 to cancel, -100
     * to pending and any other code to failure; payInProgress is cleared in every branch.
     */
    private class PayResultCallback implements VivoPayCallback {
        private PayInfo payInfo;

        PayResultCallback(PayInfo payInfo) {
            this.payInfo = payInfo;
        }

        @Override
        public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
            LogUtils.d(TAG, "[Vivo pay result] code=" + code + " ,orderResultInfo=" + orderResultInfo);
            // The transaction number, code and cp order number are packed as JSON, which serves as
            // analytics data and as the failure message.
            String json = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("transNo", orderResultInfo.getTransNo());
                jsonObject.put("code", code);
                jsonObject.put("cpOrderNumber", orderResultInfo.getCpOrderNumber());
                json = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On success the cached order stays in place; reportOrderComplete removes it.
            if (code == 0) {
                if (VivoPlugin.this.payListener != null) {
                    ChannelPayResult channelPayResult = new ChannelPayResult();
                    channelPayResult.setOrderId(this.payInfo.getPayParams().getOrderId());
                    channelPayResult.setZeusOrderId(this.payInfo.getZeusOrderId());
                    channelPayResult.setChannelOrderId(orderResultInfo.getTransNo());
                    channelPayResult.setProductId(this.payInfo.getPayParams().getProductId());
                    channelPayResult.setProductName(this.payInfo.getPayParams().getProductName());
                    channelPayResult.setDeveloperPayload(this.payInfo.getPayParams().getDeveloperPayload());
                    VivoPlugin.this.payListener.onPaySuccess(channelPayResult);
                    VivoPlugin.this.payListener = null;
                }
                ChannelPayAnalytics.payAnalytics("vivo", "channel_pay_success", this.payInfo, json);
                VivoPlugin.this.payInProgress = false;
            } else if (code == -1) {
                if (VivoPlugin.this.payListener != null) {
                    VivoPlugin.this.payListener.onPayCancel();
                    VivoPlugin.this.payListener = null;
                }
                ChannelPayAnalytics.payAnalytics("vivo", "channel_pay_cancel", this.payInfo, json);
                VivoPlugin.this.payInProgress = false;
                VivoPlugin.this.removeCacheOrder(this.payInfo.getZeusOrderId());
            } else if (code == -100) {
                // Result still pending: a later missed-order event settles it, so a new pay may start;
                // re-run the missed-order query if one is waiting
                VivoPlugin.this.payInProgress = false;
                if (VivoPlugin.this.queryListener != null) {
                    VivoPlugin.this.queryPayOrder(VivoPlugin.this.queryListener);
                }
            } else {
                // Failures report 12003 with the result JSON as the message, and the cached order
                // stays.
                if (VivoPlugin.this.payListener != null) {
                    VivoPlugin.this.payListener.onPayFailed(12003, json);
                    VivoPlugin.this.payListener = null;
                }
                ChannelPayAnalytics.payAnalytics("vivo", "channel_pay_failed", this.payInfo, json);
                VivoPlugin.this.payInProgress = false;
            }
        }
    }
}
