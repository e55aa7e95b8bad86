/*
 * Tests GiftBagManager's list request and its merging of pending gifts. answer() either requests
 * the list or feeds a failure straight into GiftBagCallback. It then idles and renders the first
 * recorded callback as "failed CODE" or as giftId plus count joined by commas.
 */
package com.zeus.user.impl.manager.gift;

import static org.junit.Assert.*;

import com.zeus.core.impl.common.request.ZeusRequest;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.impl.manager.UserRun;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class GiftBagTest extends UserRun {

    String answer(boolean fail) {
        // Cleared first, so index 0 is this request's callback.
        got.clear();
        OnGiftBagListener l = rec(OnGiftBagListener.class);
        if (fail) new GiftBagCallback(l).onFailed(-1, "offline"); else GiftBagManager.requestGiftBagList(l);
        idle(0);
        List<Object> call = got.get(0);
        // For example, gifts a with count 5 and c with count 1 render as "a5,c1".
        return call.get(0).equals("onFailed") ? "failed " + call.get(1) : ((List<GiftBagInfo>) call.get(1))
                .stream().map(g -> g.getGiftId() + g.getCount()).collect(Collectors.joining(","));
    }

    @Test
    public void giftsMergeWithCacheAndAreConfirmed() {
        assertEquals("failed -2", answer(false));
        // A direct failure with -1 is expected to reach the listener as -2, the same as a request
        // with nothing pending.
        assertEquals("failed -2", answer(true));
        ZeusRequest.addPendingGift("a", 2);
        ZeusRequest.addPendingGift("b", 1);
        assertEquals("a2,b1", answer(false));
        // The gifts returned from a successful request are confirmed, which is logged.
        assertTrue(logged(GiftBagTags.TAG, "[confirm gift bag success]"));
        ZeusRequest.addPendingGift("a", 3);
        ZeusRequest.addPendingGift("c", 1);
        // Gift a was already returned with 2. Adding 3 more yields a5, so counts for the same id
        // add up. b1 stays from the earlier answer.
        assertEquals("a5,c1,b1", answer(false));
        assertEquals("a5,c1,b1", answer(false));
        // After gifts have been returned once, repeated requests and even a failure answer with
        // the same merged list.
        assertEquals("a5,c1,b1", answer(true));
    }
}
