/*
 * Gets the main activity from ComponentManager and posts a Toast to that activity's UI thread, so
 * it can be called from any thread.
 */
package com.talveto.component.view;

import android.app.Activity;
import android.widget.Toast;

import com.talveto.component.ComponentManager;

import java.util.Map;

/**
 * Shows messages to the player on the main activity.
 */
public class MessageShower {

	/**
	 * Shows the map's "message" as a short Toast on the main activity's UI thread.
	 */
	public static void showToastMessage(Map<String, String> map) {
		// Held in final locals so the Runnable can still use them after this method returns.
		final Activity activity = ComponentManager.getMainActivity();
		final String message = map.get("message");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
