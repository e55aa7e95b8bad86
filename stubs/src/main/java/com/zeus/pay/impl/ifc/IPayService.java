package com.zeus.pay.impl.ifc;

import com.zeus.core.impl.base.IService;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.entity.PayInfo;

/**
 * Stand-in for the Zeus SDK's channel pay service type (the "pay_service" of ServiceManager).
 */
public interface IPayService extends IService {
    String getPayPlatform();

    void pay(PayInfo payInfo, OnChannelPayListener listener);

    void queryPayOrderInfo(OnQueryPayOrderListener listener);

    void reportOrderComplete(PayOrderInfo payOrderInfo, boolean success);
}
