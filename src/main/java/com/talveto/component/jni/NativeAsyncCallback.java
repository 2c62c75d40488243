/*
 * Binds a callback id to the Unity listener, so an async listener can reply without knowing either
 * of them.
 */
package com.talveto.component.jni;

import com.talveto.component.UnitySendMsgListener;

import org.json.JSONObject;

/**
 * Sends one async call's result to Unity under that call's id.
 */
public class NativeAsyncCallback {
	private final int callbackId;
	private final UnitySendMsgListener listener;

	public NativeAsyncCallback(int callbackId, UnitySendMsgListener listener) {
		this.callbackId = callbackId;
		this.listener = listener;
	}

	public void onInvoke(JSONObject result) {
		// Each call sends a separate message, so one request can answer several times; showAds
		// does this with three results.
		listener.onSendMsg(callbackId, result.toString());
	}
}
