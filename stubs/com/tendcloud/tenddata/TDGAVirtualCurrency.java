/*
 * Stand-in for the TalkingData game analytics SDK's virtual currency: its calls are logged, not
 * sent.
 */
package com.tendcloud.tenddata;

/**
 * The real TalkingData SDK queues these events and reports them to its analytics service.
 */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.log("onChargeRequest orderId=" + orderId + " iapId=" + iapId
				+ " currencyAmount=" + currencyAmount + " currencyType=" + currencyType
				+ " virtualCurrencyAmount=" + virtualCurrencyAmount + " paymentType=" + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.log("onChargeSuccess orderId=" + orderId);
	}

	public static void onReward(int virtualCurrencyAmount, String reason) {
		TalkingDataGA.log("onReward virtualCurrencyAmount=" + virtualCurrencyAmount
				+ " reason=" + reason);
	}
}
