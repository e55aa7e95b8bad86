package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

/**
 * Stand-in for the Zeus SDK's listener of a query for paid but unconfirmed orders.
 */
public interface OnQueryPayOrderListener {
    void onQuerySuccess(List<PayOrderInfo> orders);

    void onQueryFailed(int code, String msg);
}
