package com.zeus.pay.impl.ifc;

import android.content.Context;

import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * Stand-in for the Zeus SDK's pay service base: empty bodies, nothing supported.
 */
public class PayServiceAdapter implements IPayService {
    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public String getPayPlatform() {
        return "";
    }

    @Override
    public void pay(PayInfo payInfo, OnChannelPayListener listener) {
    }

    @Override
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
    }

    @Override
    public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean success) {
    }
}
