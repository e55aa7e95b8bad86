/*
 * Handles vivo account results for VivoPlugin. A successful login stores the openid, delivers a
 * ChannelUserInfo to the pending login listener once, clears loginInProgress, refreshes real-name
 * info and resumes any queued pay-order query. A cancel reports 301. A logout empties openId,
 * which stops the resume-time real-name checks.
 */
package com.zeus.vivo;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.zeus.log.api.LogUtils;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

class VivoAccountLoginCallback implements VivoAccountCallback {

	final VivoPlugin owner;

	VivoAccountLoginCallback(VivoPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void onVivoAccountLogin(String username, String openid, String authtoken) {
		LogUtils.d(VivoPlugin.TAG, "[onVivoAccountLogin] name=" + username + ", openid=" + openid);
		owner.openId = openid;
		// The extra string is built even when no listener is waiting.
		String extra = owner.buildUserInfo(openid, username, authtoken);
		if (owner.loginListener != null) {
			ChannelUserInfo userInfo = new ChannelUserInfo();
			userInfo.setChannelName("vivo");
			userInfo.setChannelUserId(openid);
			userInfo.setChannelUserName(username);
			userInfo.setChannelExtraInfo(extra);
			owner.loginListener.onLoginSuccess(userInfo);
			// Cleared after one delivery, so a later login event does not report again to the same
			// listener.
			owner.loginListener = null;
		}
		owner.loginInProgress = false;
		owner.queryRealNameInfo();
		if (owner.queryListener != null) {
			// A pay-order query made before login is sent once an openid exists.
			owner.queryPayOrder(owner.queryListener);
		}
	}

	@Override
	public void onVivoAccountLoginCancel() {
		LogUtils.i(VivoPlugin.TAG, "[onVivoAccountLoginCancel] ");
		if (owner.loginListener != null) {
			owner.loginListener.onLoginFailed(301, "user cancel login.");
			owner.loginListener = null;
		}
		owner.loginInProgress = false;
	}

	@Override
	public void onVivoAccountLogout(int callBackCode) {
		owner.openId = "";
		LogUtils.i(VivoPlugin.TAG, "[onVivoAccountLogout] code=" + callBackCode);
		owner.loginInProgress = false;
	}

}
