/*
 * Bridges the Unity side to Java handlers. Listeners are registered by name in two maps, and the
 * static invokeSync and invokeAsync look up the name, parse the JSON argument through parseArg and
 * call the listener. Sync answers are returned directly. Async answers go out through a
 * NativeAsyncCallback bound to the listener given to initWithGLView, so that listener must be set
 * before an async call. Registering a name again replaces the earlier listener.
 */
package com.talveto.component.jni;

import android.app.Activity;
import android.util.Log;

import com.talveto.component.UnitySendMsgListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that routes the game's calls by name to the registered listeners. The game's C# side
 * calls the static entry points invokeSync and invokeAsync with a JSON object argument.
 */
public class NativeInvoker {
	private static final String TAG = "NativeInvoker";
	private static NativeInvoker INSTANCE;

	private Activity activity = null;
	private UnitySendMsgListener unitySendMsgListener = null;
	private Map<String, NativeSyncListener> syncListeners = new HashMap<String, NativeSyncListener>();
	private Map<String, NativeAsyncListener> asyncListeners = new HashMap<String, NativeAsyncListener>();

	public synchronized static NativeInvoker getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new NativeInvoker();
		}
		return INSTANCE;
	}

	public void initWithGLView(Activity activity, UnitySendMsgListener listener) {
		this.activity = activity;
		this.unitySendMsgListener = listener;
	}

	public void addSyncListener(String name, NativeSyncListener listener) {
		syncListeners.put(name, listener);
	}

	public void addAsyncListener(String name, NativeAsyncListener listener) {
		asyncListeners.put(name, listener);
	}

	/**
	 * Returns the sync listener's answer, or null when the name is unknown or the argument is not
	 * a JSON object.
	 */
	public static String invokeSync(String name, String jsonArg) {
		NativeSyncListener listener = getInstance().syncListeners.get(name);
		// parseArg returns null for an unregistered name, so the next line never dereferences a
		// null listener.
		JSONObject arg = parseArg(name, jsonArg, listener != null);
		if (arg == null) {
			return null;
		}
		return listener.onInvoke(arg);
	}

	/**
	 * The listener answers through a callback that sends its result to Unity under callbackId.
	 */
	public static void invokeAsync(String name, String jsonArg, int callbackId) {
		NativeInvoker invoker = getInstance();
		NativeAsyncListener listener = invoker.asyncListeners.get(name);
		JSONObject arg = parseArg(name, jsonArg, listener != null);
		if (arg == null) {
			return;
		}
		// A new callback is made for each call and captures callbackId and the current Unity
		// listener.
		listener.onInvoke(arg, new NativeAsyncCallback(callbackId, invoker.unitySendMsgListener));
	}

	// A null or empty argument counts as {}.
	private static JSONObject parseArg(String name, String jsonArg, boolean registered) {
		// Checked first, so an unknown name is logged and refused even when its argument is valid.
		if (!registered) {
			Log.e(TAG, "no listener for [" + name + "]");
			return null;
		}
		// Example: invokeSync("checkEnable", "") parses to an empty object and still gets "true".
		if (jsonArg == null || jsonArg.length() == 0) {
			return new JSONObject();
		}
		try {
			// A JSON array such as "[1]" or a quoted string throws here, so the call is dropped.
			return new JSONObject(jsonArg);
		} catch (JSONException e) {
			Log.e(TAG, "argument of [" + name + "] is not a JSON object: " + jsonArg, e);
			return null;
		}
	}
}
