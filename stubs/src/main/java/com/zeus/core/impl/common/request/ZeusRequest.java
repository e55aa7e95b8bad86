package com.zeus.core.impl.common.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.net.RequestCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.user.api.gift.entity.GiftBagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Zeus server, with no network: it keeps the gift bags pending for the player
 * (none unless a test's own call adds some). A list answer hands the pending gifts, summed by gift
 * id, under a fresh magic number; confirming that number clears the gifts it handed. Answers come
 * on the main thread, as a request's would.
 */
public class ZeusRequest {

    static final String TAG = "Zeus.ZeusRequest";

    private static final List<GiftBagInfo> PENDING = new ArrayList<>();
    private static final Map<String, List<GiftBagInfo>> HANDED = new HashMap<>();

    public static synchronized void addPendingGift(String giftId, int count) {
        LogUtils.d(TAG, "[addPendingGift] giftId=" + giftId + ",count=" + count);
        GiftBagInfo gift = new GiftBagInfo();
        gift.setGiftId(giftId);
        gift.setCount(count);
        PENDING.add(gift);
    }

    public static void requestGiftBagList(RequestCallback callback) {
        LogUtils.d(TAG, "[requestGiftBagList] ");
        JSONObject answer = new JSONObject();
        synchronized (ZeusRequest.class) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (GiftBagInfo gift : PENDING) {
                Integer count = counts.get(gift.getGiftId());
                counts.put(gift.getGiftId(), (count == null ? 0 : count) + gift.getCount());
            }
            JSONArray gifts = new JSONArray();
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                JSONObject gift = new JSONObject();
                gift.put("giftId", entry.getKey());
                gift.put("count", entry.getValue());
                gifts.add(gift);
            }
            if (!PENDING.isEmpty()) {
                String magicNum = UUID.randomUUID().toString();
                HANDED.put(magicNum, new ArrayList<>(PENDING));
                answer.put("magicNum", magicNum);
            }
            answer.put("gifts", gifts);
        }
        final String result = answer.toJSONString();
        ZeusSDK.getInstance().runOnMainThread(() -> callback.onSuccess(result));
    }

    public static void confirmGiftBag(String magicNum, RequestCallback callback) {
        LogUtils.d(TAG, "[confirmGiftBag] magicNum=" + magicNum);
        final List<GiftBagInfo> handed;
        synchronized (ZeusRequest.class) {
            handed = HANDED.remove(magicNum);
            if (handed != null) {
                // Removed by identity: gifts of the same id added after the list was handed stay.
                PENDING.removeIf(gift -> handed.stream().anyMatch(h -> h == gift));
            }
        }
        ZeusSDK.getInstance().runOnMainThread(() -> {
            if (handed != null) {
                JSONObject answer = new JSONObject();
                answer.put("magicNum", magicNum);
                answer.put("confirmed", handed.size());
                callback.onSuccess(answer.toJSONString());
            } else {
                callback.onFailed(-1, "unknown magic number: " + magicNum);
            }
        });
    }
}
