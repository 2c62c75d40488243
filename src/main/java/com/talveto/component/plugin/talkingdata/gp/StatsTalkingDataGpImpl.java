/*
 * Forwards game analytics calls to the TalkingData game SDK. `init` must run first: it reads the
 * app id from the market channel config and uses the market channel name as the TalkingData
 * channel. `setAccount` creates the account object kept in `m_account`, and `setLevel` affects
 * only that account. The remaining methods each map to one TalkingData call.
 */
package com.talveto.component.plugin.talkingdata.gp;

import android.app.Activity;
import android.util.Log;

import com.talveto.component.ComponentManager;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.stats.IStatsSpi;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

public class StatsTalkingDataGpImpl extends IStatsSpi {

	private Activity mainActivity = null;
	/**
	 * Stays null until `setAccount` runs, and `setLevel` checks for that.
	 */
	private TDGAAccount m_account = null;

	@Override public void onPause() {}
	@Override public void onResume() {}

	@Override
	public void init() {
		mainActivity = ComponentManager.getMainActivity();

		// The market channel name is used as the TalkingData channel.
		String appKey = MarketChannelConfigManager.getConfig().get("stats.talkingdata.appid");
		String marketChannelName = MarketChannelConfigManager.getMarketChannelName();
		TalkingDataGA.init(mainActivity, appKey, marketChannelName);

		TalkingDataGA.setVerboseLogDisabled(); //disable verbose SDK logging

		Log.d("SECOM", "TalkingData Init ... ... ");
	}

	@Override
	public void setAccount(String account, String channel) {
		// empty or "default" account falls back to the device id
		if (account.equals("") || account.equals("default")) {
			account = TalkingDataGA.getDeviceId();
		}
		// Every account is marked anonymous and male, whatever id is passed in.
		m_account = TDGAAccount.setAccount(account);
		m_account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		m_account.setGender(TDGAAccount.Gender.MALE);
		Log.d("SECOM", "TalkingData setAccount ... ... ");
	}
	
	@Override
	public void event(String eventId, Map<String, String> params) {
		TalkingDataGA.onEvent(eventId, params);
	}

	@Override
	public void event(String eventId, Map<String, String> params, int value) {}

	@Override
	public void mission(MissionAction action, String missionId, String stage) {
		// Actions other than START, FINISH and FAIL are recorded nothing.
		if (action == MissionAction.START) {
			TDGAMission.onBegin(missionId);
		} else if (action == MissionAction.FINISH) {
			TDGAMission.onCompleted(missionId);
		} else if (action == MissionAction.FAIL) {
			// Only failures pass `stage` on to the SDK; start and finish ignore it.
			TDGAMission.onFailed(missionId, stage);
		}
	}

	@Override
	public void buy(String goodId, int goodAmt, double totalAmt) {
		TDGAItem.onPurchase(goodId, goodAmt, totalAmt);
	}

	@Override
	public void charge(String orderId, String goodId, double goodAmt,
			String currencyType, double totalAmt, String PayChannel) {
		TDGAVirtualCurrency.onChargeRequest(orderId, goodId, goodAmt,
				currencyType, totalAmt, PayChannel);
		// The charge request and its success are sent back to back under the same `orderId`, so
		// each charge is recorded as completed as soon as it is reported.
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
	
	@Override
	public void reward(String missionId, int currencyAmt) {
		// The SDK takes the amount first and the mission id second, the reverse of this method's
		// parameter order.
		TDGAVirtualCurrency.onReward(currencyAmt, missionId);
	}
	
	@Override
	public void use(String item, int itemNum) {
		TDGAItem.onUse(item, itemNum);
	}

	@Override
	public void setLevel(int lv) {
		// Levels set before `setAccount` are dropped, not kept for later.
		if (m_account != null) {
			m_account.setLevel(lv);
		}
	}
}
