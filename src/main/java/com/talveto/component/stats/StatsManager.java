/*
 * Forwards each lifecycle and record call unchanged to a single IStatsSpi instance. init builds
 * that instance by reflection from a hard-coded class name and then calls its init. Every other
 * method delegates directly without a null check, so init must succeed before any of them is
 * called.
 */
package com.talveto.component.stats;

import android.content.Intent;
import android.util.Log;

import com.talveto.component.stats.IStatsSpi.MissionAction;

import java.util.Map;

/**
 * Lazily created singleton wrapping one stats plugin, which is loaded by a fixed class name. The
 * game records its stats through the public methods here.
 */
public class StatsManager {
	private static StatsManager INSTANCE;
	private IStatsSpi statsPlugin;

	public synchronized static StatsManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new StatsManager();
		}
		return INSTANCE;
	}

	public void init() {
		// Only this class is tried; there is no fallback when it cannot be loaded.
		String statsCls = "com.talveto.component.plugin.talkingdata.gp.StatsTalkingDataGpImpl";
		Log.d("SECOM", "start init stats plugin: " + statsCls);

		try {
			// newInstance needs an accessible no-argument constructor, and a class that does not
			// extend IStatsSpi fails the cast; the catch below handles both failures.
			statsPlugin = (IStatsSpi) Class.forName(statsCls).newInstance();
			statsPlugin.init();
		} catch (Exception e) {
			Log.e("SECOM", "stats plugin class [" + statsCls + "] load error.", e);
		}
	}

	public void onResume() {
		statsPlugin.onResume();
	}

	public void onPause() {
		statsPlugin.onPause();
	}

	public void onExit() {
		statsPlugin.onExit();
	}

	public void onKillProcess() {
		statsPlugin.onKillProcess();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		statsPlugin.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		statsPlugin.onNewIntent(intent);
	}

	public void setAccount(String account, String channel) {
		statsPlugin.setAccount(account, channel);
	}

	public void event(String eventId, Map<String, String> params) {
		statsPlugin.event(eventId, params);
	}

	public void event(String eventId, Map<String, String> params, int value) {
		statsPlugin.event(eventId, params, value);
	}

	public void mission(MissionAction action, String missionId, String stage) {
		statsPlugin.mission(action, missionId, stage);
	}

	public void buy(String goodId, int goodAmt, double totalAmt) {
		statsPlugin.buy(goodId, goodAmt, totalAmt);
	}

	public void charge(String orderId, String goodId, double goodAmt,
			String currencyType, double totalAmt, String PayChannel) {
		// Arguments pass through in order; StatsTest shows totalAmt 100 reaching TalkingData as
		// virtualCurrencyAmount=100.0.
		statsPlugin.charge(orderId, goodId, goodAmt, currencyType, totalAmt, PayChannel);
	}

	public void reward(String missionId, int currencyAmt) {
		statsPlugin.reward(missionId, currencyAmt);
	}

	public void use(String item, int itemNum) {
		statsPlugin.use(item, itemNum);
	}

	public void setLevel(int lv) {
		statsPlugin.setLevel(lv);
	}
}
