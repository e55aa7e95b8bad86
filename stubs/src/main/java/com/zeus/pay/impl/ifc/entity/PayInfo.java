package com.zeus.pay.impl.ifc.entity;

import com.zeus.pay.api.entity.PayParams;

/**
 * Stand-in for the Zeus SDK's order handed to a channel pay service: a JavaBean, since fastjson
 * stores it in ZeusCache and reads it back.
 */
public class PayInfo {
    private String zeusOrderId;
    private PayParams payParams;
    private String extension;

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public void setZeusOrderId(String zeusOrderId) {
        this.zeusOrderId = zeusOrderId;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public void setPayParams(PayParams payParams) {
        this.payParams = payParams;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "PayInfo{zeusOrderId=" + zeusOrderId + ", payParams=" + payParams + ", extension=" + extension + "}";
    }
}
