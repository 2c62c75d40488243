/*
 * Stand-in for the IronSource ad SDK's integration check: it only logs what it is given.
 */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
	/**
	 * Only logs; the real check reports each adapter's integration.
	 */
	public static void validateIntegration(Activity activity) {
		Log.i("IronSource", "validateIntegration " + activity);
	}
}
