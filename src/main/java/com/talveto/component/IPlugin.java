/*
 * Every configured plugin meets this contract: lifecycle hooks that ComponentManager forwards, a
 * name, and three service getters whose results may be null.
 */
package com.talveto.component;

import android.content.Intent;

import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * A plugin named in "plugin.classes". ComponentManager creates it, hands its pay and user center
 * services to their agents and forwards the activity lifecycle to it once initPlugin has run.
 */
public interface IPlugin {
	void init();

	void onResume();

	void onPause();

	/**
	 * Boxed Boolean; if any plugin answers false, ComponentManager.onExit returns false, as the
	 * tests show.
	 */
	Boolean onExit();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	String getName();

	IPaySpi getPay();

	IUserCenterSpi getUserCenter();

	IAdsSpi getAds();
}
