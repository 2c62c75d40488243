/*
 * Before each test, builds a fresh Activity and inits ComponentManager with a listener that
 * records "id msg" strings. After each test, destroys the component so static state does not carry
 * over. The helpers issue the debug componentSync and numbered async calls.
 */
package com.talveto.component;

import android.app.Activity;

import com.talveto.component.jni.NativeInvoker;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the component as the game's activity does, with a plain Activity, and keeps what is sent
 * back to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ComponentTestBase {
	protected Activity activity;
	protected final List<String> sent = new ArrayList<String>();
	/**
	 * Increases with every async call, so each call's messages can be told apart.
	 */
	private int lastCallbackId = 0;

	@Before
	public void initComponent() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ComponentManager.init(activity, new UnitySendMsgListener() {
			@Override
			public void onSendMsg(int callbackId, String msg) {
				sent.add(callbackId + " " + msg);
			}
		});
	}

	@After
	public void destroyComponent() {
		ComponentManager.destroy();
	}

	protected String componentSync() {
		return NativeInvoker.invokeSync("componentSync", "{\"ChannelConfigDecKey\":\"debug\"}");
	}

	/** Makes the async call and gives the messages sent back, each checked to carry its id. */
	protected List<String> invokeAsync(String name, String jsonArg) {
		String callbackId = ++lastCallbackId + " ";
		// Cleared first so only this call's messages are returned; messages that arrive after
		// invokeAsync returns are not captured.
		sent.clear();
		NativeInvoker.invokeAsync(name, jsonArg, lastCallbackId);
		List<String> msgs = new ArrayList<String>();
		for (String msg : sent) {
			// Fails the test if any message carries a different id.
			assertTrue(msg, msg.startsWith(callbackId));
			msgs.add(msg.substring(callbackId.length()));
		}
		return msgs;
	}
}
