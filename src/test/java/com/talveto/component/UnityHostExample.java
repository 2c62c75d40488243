/*
 * Drives the component as the game host would, under Robolectric. A test activity is built, and a
 * listener prints every message sent back to Unity. The component is then taken through init,
 * componentSync, initPlugin, onResume, the scripted calls, onPause, onExit and destroy, in that
 * order. Sync calls print their result at once; async ones answer later through the listener.
 */
package com.talveto.component;

import android.app.Activity;
import android.content.Intent;

import com.talveto.component.jni.NativeInvoker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host's part (the game's activity and its C# side) under Robolectric: starts the
 * component, then makes the NativeInvoker calls given with -Dcalls, as
 * "sync|async:name:json" separated by ";".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	private static final String DEFAULT_CALLS = "sync:checkEnable:{\"type\":1};"
			+ "async:showAds:{\"type\":1};async:getCode:{};"
			+ "async:openBrowser:{\"url\":\"https://example.com\"}";

	@Test
	public void run() {
		// Routes android.util.Log to the console, so the stubs' log lines appear among the printed
		// calls.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ComponentManager.init(activity, new UnitySendMsgListener() {
			@Override
			public void onSendMsg(int callbackId, String msg) {
				System.out.println("=> Unity [" + callbackId + "] " + msg);
			}
		});
		System.out.println("=> componentSync: " + NativeInvoker.invokeSync("componentSync",
				"{\"ChannelConfigDecKey\":\"debug\"}"));
		for (IPlugin plugin : ComponentManager.getPlugins()) {
			System.out.println("=> plugin loaded: " + plugin.getClass().getName());
		}
		ComponentManager.initPlugin();
		ComponentManager.onResume();

		int callbackId = 0;
		for (String call : System.getProperty("calls", DEFAULT_CALLS).split(";")) {
			// The limit of 3 keeps the JSON whole, colons included, as in the openBrowser URL; a
			// call with no JSON part passes an empty string.
			String[] parts = call.trim().split(":", 3);
			String jsonArg = parts.length > 2 ? parts[2] : "";
			System.out.println("<= " + call.trim());
			if (parts[0].equals("sync")) {
				System.out.println("=> " + parts[1] + ": " + NativeInvoker.invokeSync(parts[1], jsonArg));
			} else {
				// Ids count up from 1, one per async call, so replies on the listener can be
				// matched to their call.
				NativeInvoker.invokeAsync(parts[1], jsonArg, ++callbackId);
			}
			Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				System.out.println("=> Android started activity: " + started.getAction() + " "
						+ started.getData());
			}
		}

		ComponentManager.onPause();
		System.out.println("=> onExit: " + ComponentManager.onExit());
		ComponentManager.destroy();
	}
}
