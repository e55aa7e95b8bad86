/*
 * Hooks vivo callbacks into the activity lifecycle by registering them whenever an activity is
 * created. On resume, it refreshes real-name info only while openId is non-empty, meaning a player
 * is logged in.
 */
package com.zeus.vivo;

import android.app.Activity;
import android.text.TextUtils;

import com.zeus.core.impl.base.lifecycle.ActivityLifecycleAdapter;

class VivoLifecycleCallback extends ActivityLifecycleAdapter {

	final VivoPlugin owner;

	VivoLifecycleCallback(VivoPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void onCreate(Activity activity) {
		owner.registerCallbacks(activity);
	}

	@Override
	public void onResume() {
		if (!TextUtils.isEmpty(owner.openId)) {
			owner.queryRealNameInfo();
		}
	}

}
