/*
 * Holds a single static Context that init sets; each call replaces the previous one.
 */
package com.talveto.component.common;

import android.content.Context;

/**
 * Keeps the application context for the process.
 */
public class PluginWrapper {
	private static Context sContext = null;

	public static void init(Context context) {
		sContext = context;
	}
}
