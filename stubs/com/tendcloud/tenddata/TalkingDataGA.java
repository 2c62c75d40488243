/*
 * Stand-in for the TalkingData game analytics SDK, which can't be had here: each call is logged
 * with its values under the tag "TalkingData" instead of being sent.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
	private static String deviceId = null;

	static void log(String msg) {
		Log.i("TalkingData", msg);
	}

	public static void init(Activity activity, String appId, String channelId) {
		log("init appId=" + appId + " channelId=" + channelId);
	}

	public static void setVerboseLogDisabled() {
		log("setVerboseLogDisabled");
	}

	// An id for this device, made once and then kept.
	public static synchronized String getDeviceId() {
		if (deviceId == null) {
			// Random and kept only in memory, so it changes each run, unlike the SDK's lasting
			// device id.
			deviceId = UUID.randomUUID().toString();
		}
		return deviceId;
	}

	public static void onEvent(String eventId, Map<String, String> params) {
		log("onEvent eventId=" + eventId + " params=" + params);
	}
}
