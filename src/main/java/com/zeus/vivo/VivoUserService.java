/*
 * Exposes vivo account features as a user service by forwarding exit, forum, init and login to the
 * VivoPlugin singleton.
 */
package com.zeus.vivo;

import android.content.Context;

import com.zeus.core.impl.utils.StringUtils;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.UserServiceAdapter;

public class VivoUserService extends UserServiceAdapter {

	/**
	 * Support checks accept only these names; "userAuth" feeds UserManager's bind check and
	 * "gameLaunchPrivilege" feeds GameCenterLauncher.
	 */
	private String[] supportedMethods = {"exit", "gameForum", "userAuth", "gameLaunchPrivilege"};

	@Override
	public void exit() {
		VivoPlugin.getInstance().exit();
	}

	@Override
	public void gameForum() {
		VivoPlugin.getInstance().jumpToForum();
	}

	@Override
	public void init(Context context) {
		VivoPlugin.getInstance().init(context);
	}

	@Override
	public boolean isSupportMethod(String method) {
		return StringUtils.contain(supportedMethods, method);
	}

	@Override
	public void login(OnChannelLoginListener listener) {
		VivoPlugin.getInstance().login(listener);
	}

}
