/*
 * Receives missed vivo orders and passes a non-empty list to VivoPlugin.handleMissOrders. When the
 * list is empty or null, the pending queryListener gets 12001 instead.
 */
package com.zeus.vivo;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.zeus.log.api.LogUtils;

import java.util.List;

class MissOrderHandler implements MissOrderEventHandler {

	final VivoPlugin owner;

	MissOrderHandler(VivoPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void process(List orderList) {
		LogUtils.d(VivoPlugin.TAG, "registerOrderResultEventHandler: orderResultInfos = " + orderList);
		if (orderList != null && orderList.size() > 0) {
			VivoPlugin.handleMissOrders(owner, orderList);
		} else {
			if (owner.queryListener != null) {
				owner.queryListener.onQueryFailed(12001, "query no vivo order");
				// Cleared after reporting, so a pending query is answered only once.
				owner.queryListener = null;
			}
		}
	}

}
