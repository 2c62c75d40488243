/*
 * Gives IPlugin implementations a do-nothing starting point, so a subclass overrides only the
 * hooks it needs, as the tests' RecordingPlugin and ProviderPlugin do.
 */
package com.talveto.component;

import android.content.Intent;

import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * Base for plugins, with no-op defaults. onExit allows the exit, and no service is supplied.
 */
public class DefaultPlugin implements IPlugin {
	@Override public void init() {}
	@Override public void onResume() {}
	@Override public void onPause() {}
	/**
	 * Returning true means a plugin that overrides nothing never blocks ComponentManager.onExit.
	 */
	@Override public Boolean onExit() { return true; }
	@Override public void onDestroy() {}
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	@Override public void onNewIntent(Intent intent) {}

	@Override public String getName() {
		return "DefaultPlugin";
	}

	/**
	 * Null means the plugin offers no pay, user center or ads service.
	 */
	@Override public IPaySpi getPay() { return null; }
	@Override public IUserCenterSpi getUserCenter() { return null; }
	@Override public IAdsSpi getAds() { return null; }
}
