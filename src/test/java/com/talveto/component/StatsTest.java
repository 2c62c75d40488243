/*
 * Tests that StatsManager calls reach the TalkingData plugin with their values, read back from
 * TalkingData's log lines. sentToTalkingData returns the log and clears it, so each assert sees
 * only the calls made since the last read. It is called once after componentSync to drop the init
 * lines.
 */
package com.talveto.component;

import static org.junit.Assert.assertEquals;

import com.talveto.component.stats.IStatsSpi.MissionAction;
import com.talveto.component.stats.StatsManager;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StatsTest extends ComponentTestBase {

	private static List<String> sentToTalkingData() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData")) {
			calls.add(item.msg);
		}
		ShadowLog.reset();
		return calls;
	}

	@Test
	public void statsReachTalkingDataWithTheirValues() {
		componentSync();
		StatsManager stats = StatsManager.getInstance();
		sentToTalkingData();
		// One setAccount logs the account, then type ANONYMOUS, then gender MALE.
		stats.setAccount("hero", "gp");
		stats.setLevel(4);
		stats.event("login", Collections.singletonMap("server", "s1"));
		stats.buy("sword", 2, 30.5);
		// A charge logs both a request and a success, and the int 100 appears as 100.0.
		stats.charge("o1", "gems", 0.99, "USD", 100, "gp");
		stats.reward("m1", 25);
		stats.use("potion", 3);
		assertEquals(Arrays.asList(
				"setAccount accountId=hero", "setAccountType accountId=hero type=ANONYMOUS",
				"setGender accountId=hero gender=MALE", "setLevel accountId=hero level=4",
				"onEvent eventId=login params={server=s1}",
				"onPurchase item=sword itemNumber=2 priceInVirtualCurrency=30.5",
				"onChargeRequest orderId=o1 iapId=gems currencyAmount=0.99 currencyType=USD"
						+ " virtualCurrencyAmount=100.0 paymentType=gp",
				"onChargeSuccess orderId=o1", "onReward virtualCurrencyAmount=25 reason=m1",
				"onUse item=potion itemNumber=3"), sentToTalkingData());

		stats.mission(MissionAction.START, "m1", "s");
		stats.mission(MissionAction.FINISH, "m1", "s");
		stats.mission(MissionAction.FAIL, "m2", "boss");
		assertEquals(Arrays.asList("onBegin missionId=m1", "onCompleted missionId=m1",
				"onFailed missionId=m2 cause=boss"), sentToTalkingData());
	}

	@Test
	public void levelWaitsForAnAccountAndDefaultAccountIsTheDevice() {
		componentSync();
		StatsManager stats = StatsManager.getInstance();
		sentToTalkingData();
		// With no account set, setLevel sends nothing.
		stats.setLevel(2);
		assertEquals(0, sentToTalkingData().size());
		String device = "setAccount accountId=" + TalkingDataGA.getDeviceId();
		// An empty name and "default" both fall back to TalkingData's device id.
		stats.setAccount("", "gp");
		assertEquals(device, sentToTalkingData().get(0));
		stats.setAccount("default", "gp");
		assertEquals(device, sentToTalkingData().get(0));
	}
}
