/*
 * Exposes vivo payment as a pay service by forwarding every call to the VivoPlugin singleton, and
 * reports the plugin's channel name as the pay platform.
 */
package com.zeus.vivo;

import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.impl.ifc.OnChannelPayListener;
import com.zeus.pay.impl.ifc.PayServiceAdapter;
import com.zeus.pay.impl.ifc.entity.PayInfo;

public class VivoPayService extends PayServiceAdapter {

	@Override
	public String getPayPlatform() {
		return VivoPlugin.getInstance().getChannelName();
	}

	@Override
	public boolean isSupportMethod(String method) {
		// Answers true for any method name, so callers never skip a pay feature on this channel.
		return true;
	}

	@Override
	public void pay(PayInfo payInfo, OnChannelPayListener listener) {
		VivoPlugin.getInstance().pay(payInfo, listener);
	}

	@Override
	public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
		VivoPlugin.getInstance().queryPayOrder(listener);
	}

	@Override
	public void reportOrderComplete(PayOrderInfo payOrderInfo, boolean success) {
		VivoPlugin.getInstance().reportOrderComplete(payOrderInfo, success);
	}

}
