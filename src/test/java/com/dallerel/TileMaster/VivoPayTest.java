/*
 * Drives purchases through GameActivity.sendBuyIap and the pay service, with VivoUnionSDK's
 * simulated pay result chosen per test. It checks what each outcome leaves behind: pending orders
 * cached under ZEUS_VIVO_ORDERS_INFO, the signed request logged by the SDK, callbacks logged under
 * xqge_tile, APIBuyOkJNI calls for the engine, and the ad-block flag. The pay result is set
 * through a static call, so it is put back to unpaid after each test.
 */
package com.dallerel.TileMaster;

import static com.zeus.vivo.SignUtilsTest.md5;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zeus.ads.api.ZeusAds;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.cache.ZeusCache;
import com.zeus.core.impl.common.service.ServiceManager;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;
import com.zeus.pay.impl.ifc.IPayService;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;
import com.zeus.pay.impl.ifc.entity.PayInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VivoPayTest {
    GameActivity a;

    @Before
    public void start() {
        // A fully set-up activity is built before each test, so the SDK and pay service are ready
        // before any purchase.
        a = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void reset() {
        VivoUnionSDK.setPayResult(VivoUnionSDK.PAY_UNPAID);
    }

    void buy(String... ids) {
        // Every product id shares this prefix and only the suffix chooses the item; each call must
        // report the request as accepted.
        for (String id : ids) assertTrue(a.sendBuyIap("com.tile.match.master.mahjong.triple.free.gp." + id));
    }

    static List<String> logs(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).filter(m -> m.contains(part)).collect(Collectors.toList());
    }

    static List<PayInfo> cached() {
        // Pending orders are stored as a JSON array of PayInfo, and parsing it shows which orders
        // are still unsettled.
        return JSON.parseArray(ZeusCache.getInstance().getString("ZEUS_VIVO_ORDERS_INFO"), PayInfo.class);
    }

    /**
     * Renders one property of every cached order as a list string, for example "[1, 3, 4, 3]".
     */
    static String col(List<PayInfo> c, java.util.function.Function<PayInfo, Object> f) {
        return c.stream().map(f).collect(Collectors.toList()).toString();
    }

    @Test
    public void buyCachesSignsAndCallsVivoWhichAnswersUnpaid() throws Exception {
        buy("novice", "advanced", "gift", "deluxe");
        List<PayInfo> c = cached();
        // Suffixes map to product id and price as follows: novice 1 at 18, advanced 3 at 58, gift
        // 4 at 28, deluxe 3 at 168.
        assertEquals("[1, 3, 4, 3]", col(c, p -> p.getPayParams().getProductId()));
        assertEquals("[18, 58, 28, 168]", col(c, p -> p.getPayParams().getPrice()));
        // The expected signature is the MD5 of the request fields sorted by key and joined as
        // key=value with &, followed by the MD5 of the app key.
        String o = c.get(0).getZeusOrderId(), s = md5("appId=placeholder-app-id&cpOrderNumber=" + o
                + "&notifyUrl=https://pay.example.invalid/zeus/vivo/notify&orderAmount=18&productDesc=获得小量道具和金币"
                + "&productName=新手礼包&" + md5("placeholder-app-key"));
        assertEquals(1, logs("VivoUnionSDK", "cpOrderNo=" + o + ", productName=新手礼包, productDesc=获得小量道具和金币, "
                + "orderAmount=18, vivoSignature=" + s).size());
        // With the default unpaid result, all four purchases fail with code 12003 and none reaches
        // the engine.
        assertEquals(4, logs("xqge_tile", "onPayFailed: code=12003").size());
        assertEquals("[]", logs("libgame", "APIBuy").toString());
    }

    @Test
    public void paidReachesEngineDropsOrderAndBlocksAdsFor3() {
        VivoUnionSDK.setPayResult(0);
        buy("novice");
        // One paid purchase leaves ads unblocked; after the other three, the flag is set.
        assertFalse(ZeusAds.getInstance().isAdBlocked());
        buy("advanced", "gift", "deluxe");
        assertTrue(ZeusAds.getInstance().isAdBlocked());
        // Each engine id matches 20000 plus the product id, and each comes with quantity 1.
        assertEquals("[APIBuyOkJNI(20001, 1), APIBuyOkJNI(20003, 1), APIBuyOkJNI(20004, 1), APIBuyOkJNI(20003, 1)]",
                logs("libgame", "APIBuy").toString());
        // Paid orders are removed from the cache.
        assertTrue(cached().isEmpty());
    }

    @Test
    public void cancelDropsOrder() {
        // With -1 the SDK reports a cancel; the order is dropped and the engine gets nothing.
        VivoUnionSDK.setPayResult(-1);
        buy("gift");
        assertTrue(cached().isEmpty());
        assertEquals(1, logs("xqge_tile", "onPayCancel").size());
        assertEquals("[]", logs("libgame", "APIBuy").toString());
    }

    @Test
    public void pendingPayLeavesTheNextPayFree() {
        // With -100 the novice order stays cached, and the later paid gift purchase delivers only
        // its own id 20004, with no toast.
        VivoUnionSDK.setPayResult(-100);
        buy("novice");
        assertEquals(1, cached().size());
        VivoUnionSDK.setPayResult(0);
        buy("gift");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("[APIBuyOkJNI(20004, 1)]", logs("libgame", "APIBuy").toString());
    }

    @Test
    public void throwingPayFailsItsCaller() {
        List<String> r = new ArrayList<>();
        IPayService s = (IPayService) ServiceManager.getInstance().getService("pay_service");
        // An empty PayInfo must reach the listener as onPayFailed with 12003 rather than as an
        // exception thrown to the caller.
        s.pay(new PayInfo(), new OnChannelPayListener() {
            public void onPaySuccess(ChannelPayResult x) {}
            public void onPayFailed(int code, String msg) { r.add("failed " + code); }
            public void onPayCancel() {}
        });
        assertEquals(List.of("failed 12003"), r);
    }

    @Test
    public void missedOrderIsFoundUntilReported() {
        VivoUnionSDK.setPayResult(0);
        PayParams p = new PayParams();
        p.setProductId("1");
        // A one-element array holds the result because the anonymous listener can only write
        // through an effectively final reference.
        PayOrderInfo[] paid = new PayOrderInfo[1];
        ZeusPlatform.getInstance().pay(a, p, new OnPayListener() {
            public void onPayCancel() {}
            public void onPayFailed(int code, String msg) {}
            public void onPaySuccess(PayOrderInfo info) { paid[0] = info; }
        });
        List<String> r = new ArrayList<>();
        OnQueryPayOrderListener q = new OnQueryPayOrderListener() {
            public void onQuerySuccess(List<PayOrderInfo> orders) {
                for (PayOrderInfo o : orders) r.add(o.getZeusOrderId() + " " + o.getChannelOrderId() + " " + o.getProductId());
            }
            public void onQueryFailed(int code, String msg) { r.add("failed " + code); }
        };
        IPayService s = (IPayService) ServiceManager.getInstance().getService("pay_service");
        // Before gameReceivePaySuccess, the query returns the paid order with its channel order id
        // and product 1; after it, the same query fails with 12001.
        s.queryPayOrderInfo(q);
        ZeusPlatform.getInstance().gameReceivePaySuccess(paid[0]);
        s.queryPayOrderInfo(q);
        assertEquals(Arrays.asList(paid[0].getZeusOrderId() + " " + paid[0].getChannelOrderId() + " 1", "failed 12001"), r);
    }
}
