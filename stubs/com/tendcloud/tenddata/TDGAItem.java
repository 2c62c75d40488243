/*
 * Stand-in for the TalkingData game analytics SDK's items: its calls are logged, not sent.
 */
package com.tendcloud.tenddata;

public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
		TalkingDataGA.log("onPurchase item=" + item + " itemNumber=" + itemNumber
				+ " priceInVirtualCurrency=" + priceInVirtualCurrency);
	}

	public static void onUse(String item, int itemNumber) {
		TalkingDataGA.log("onUse item=" + item + " itemNumber=" + itemNumber);
	}
}
