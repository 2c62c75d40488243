/*
 * Stand-in for the IronSource ad SDK, which is not served here: a plain replacement with only the
 * calls that AdsIronsrcImpl makes. It shows no ad. After init a rewarded video and an interstitial
 * are always ready, and showing one plays its events through the listener that was set.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
	private static final String TAG = "IronSource";

	private static RewardedVideoListener rewardedVideoListener;
	private static InterstitialListener interstitialListener;
	private static boolean inited = false;

	public static void setRewardedVideoListener(RewardedVideoListener listener) {
		rewardedVideoListener = listener;
	}

	public static void setInterstitialListener(InterstitialListener listener) {
		interstitialListener = listener;
	}

	public static void init(Activity activity, String appKey) {
		Log.i(TAG, "init appKey=" + appKey);
		inited = true;
		// Fires at once on the calling thread and throws unless both listeners were set first; the
		// real SDK reports readiness later, once ads have loaded.
		rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
		interstitialListener.onInterstitialAdReady();
	}

	public static boolean isRewardedVideoAvailable() {
		return inited;
	}

	public static boolean isInterstitialReady() {
		return inited;
	}

	// The video stays available afterwards, as the network loads the next one.
	public static void showRewardedVideo() {
		rewardedVideoListener.onRewardedVideoAdOpened();
		rewardedVideoListener.onRewardedVideoAdStarted();
		rewardedVideoListener.onRewardedVideoAdEnded();
		rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
		rewardedVideoListener.onRewardedVideoAdClosed();
	}

	public static void showInterstitial() {
		interstitialListener.onInterstitialAdOpened();
		interstitialListener.onInterstitialAdShowSucceeded();
		interstitialListener.onInterstitialAdClosed();
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity);
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity);
	}
}
