/*
 * Abstract base that stats plugins extend. Every lifecycle and record method has an empty body, so
 * a subclass overrides only what its backend supports, and StatsManager calls these methods one
 * for one.
 */
package com.talveto.component.stats;

import android.content.Intent;

import java.util.Map;

/**
 * Base for stats plugins, with no-op defaults.
 */
public abstract class IStatsSpi {

	/**
	 * Chooses which mission callback a plugin reports; StatsTest expects START, FINISH and FAIL to
	 * reach TalkingData as onBegin, onCompleted and onFailed.
	 */
	public enum MissionAction {
		START, FINISH, FAIL
	}

	public void init() {
	}

	// onActivity
	public void onResume() {
	}

	public void onPause() {
	}

	public void onExit() {
	}

	public void onKillProcess() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	// records
	public void setAccount(String account, String channel) {
	}

	public void event(String eventId, Map<String, String> params) {
	}

	public void event(String eventId, Map<String, String> params, int value) {
	}

	public void mission(MissionAction action, String missionId, String stage) {
	}

	public void buy(String goodId, int goodAmt, double totalAmt) {
	}

	public void charge(String orderId, String goodId, double goodAmt,
			String currencyType, double totalAmt, String PayChannel) {
	}

	public void reward(String missionId, int currencyAmt) {
	}

	public void use(String item, int itemNum) {
	}

	public void setLevel(int lv) {
	}
}
