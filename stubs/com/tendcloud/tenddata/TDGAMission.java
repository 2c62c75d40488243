/*
 * Stand-in for the TalkingData game analytics SDK's missions: its calls are logged, not sent.
 */
package com.tendcloud.tenddata;

public class TDGAMission {
	public static void onBegin(String missionId) {
		TalkingDataGA.log("onBegin missionId=" + missionId);
	}

	public static void onCompleted(String missionId) {
		TalkingDataGA.log("onCompleted missionId=" + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		TalkingDataGA.log("onFailed missionId=" + missionId + " cause=" + cause);
	}
}
