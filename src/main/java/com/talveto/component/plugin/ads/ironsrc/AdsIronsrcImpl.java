/*
 * Connects the IronSource ads SDK to the app's ad callback interface, for both rewarded videos and
 * interstitials. `init` takes the main activity from `ComponentManager`, validates the
 * integration, then `initSDK` registers both listeners before calling `IronSource.init`. `showAds`
 * stores the caller's callback and type, then tries to play a rewarded video; if none is available
 * it reports code 12 at once. Listener events become numeric codes: 1 opened, 2 closed, 3
 * rewarded, 4 clicked, 12 show failed. `onResume` and `onPause` pass the same stored activity to
 * IronSource, so `init` must run before them.
 */
package com.talveto.component.plugin.ads.ironsrc;

import android.content.Intent;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.talveto.component.ComponentManager;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;

public class AdsIronsrcImpl extends IAdsSpi {
    /**
     * Read only by `IronSource.init` in `initSDK`.
     */
    private String AppKey = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId";

    @Override
    public void init() {
        Log.d(ADLOG, "AdsIronscImpl init ......");
        // `activity` is set here and reused by `IronSource.init`, `onResume` and `onPause`, so
        // those calls rely on `init` having run first.
        activity = ComponentManager.getMainActivity();

        IntegrationHelper.validateIntegration(activity);
        initSDK();
    }

    private void loadInterstitial() {
    }

    private void loadVideo() {
    }

    /**
     * Both listeners are registered before `IronSource.init` is called, so they are already in
     * place when the SDK starts sending events.
     */
    private void initSDK() {
        //Dynamic sets rewardedVideo listener
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {

            /**
             * Invoked when the RewardedVideo ad view has opened.
             */
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdOpened ......");
                // Code 1 means "opened" for both ad kinds; the interstitial listener sends the
                // same code.
                callbackActions(1, "");
            }
            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdClosed ......");
                callbackActions(2, "");
            }

            /**
             * Invoked when there is a change in the ad availability status.
             *
             * @param - available - value will change to true when rewarded videos are available.
             *          You can then show the video by calling showRewardedVideo().
             *          Value will change to false when no videos are available.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAvailabilityChanged ......");

            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdStarted ......");
            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdEnded ......");
            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdRewarded ......");
                // The reward goes to `_cb` directly rather than through `callbackActions`, so it
                // is dropped when `showAds` has not yet stored a callback. Code 3 is sent only
                // from here.
                if (_cb == null) {return ;}
                _cb.callback(3, "");
            }

            /** Invoked when RewardedVideo call to show a rewarded video has failed
             * IronSourceError contains the reason for the failure.
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdShowFailed ......");
                // Code 12 also covers the case where `showRewardVideo` finds no video, so the
                // caller cannot tell a failed show from an unavailable ad.
                callbackActions(12, "");
            }

            /**
             * Invoked when the video ad was clicked.
             *
             * @param   placement   the Placement the user clicked.
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d(ADLOG, "AdsIronscImpl onRewardedVideoAdClicked ......");

                callbackActions(4, "");
            }
        });

        // Dynamically sets the interstitial listener
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdReady ......");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdLoadFailed ......");
                loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdOpened ......");
                // Interstitial events reuse the rewarded-video codes (1 opened, 2 closed, 4
                // clicked, 12 failed). Interstitials never send code 3.
                callbackActions(1, "");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdClosed ......");
                callbackActions(2, "");
                loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdShowSucceeded ......");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdShowFailed ......");
                // Only this show-failure handler logs the SDK's error message; the rewarded-video
                // one does not.
                DebugLog("IronSourceError: " + error.getErrorMessage());
                callbackActions(12, "");
                loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d(ADLOG, "AdsIronscImpl onInterstitialAdClicked ......");
                callbackActions(4, "");
            }
        });

        IronSource.init(activity, AppKey);
        loadVideo();
    }

    private void showInterstitial() {
        // Without a stored callback nothing is shown at all, because the fallback path reports
        // through `_cb`.
        if (_cb == null) {return ;}
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        } else {
            // The failure is sent synchronously, before this method returns, rather than from a
            // listener.
            _cb.callback(12, "");
            loadInterstitial();
        }
    }

    private void showRewardVideo() {
        // Same guard as `showInterstitial`: with no callback stored, the request is ignored
        // silently.
        if (_cb == null) {return ;}
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            // Example: `showAds(t, cb)` with no video loaded calls `cb` with 12 inside the
            // `showAds` call, and nothing else happens.
            _cb.callback(12, "");
        }
    }

    //!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! IAdsSpi !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
    @Override
    public void showAds(int type, final IAdsCallback cb) {
        // Each call replaces the earlier callback, so later listener events from an ad that is
        // still open go to the newest caller.
        _cb = cb;
        _adsType = type;

        // `type` is stored, but every request takes the rewarded-video path.
        showRewardVideo();
    }

    @Override
    public boolean checkEnable(int adstype) {
        // Reports rewarded-video availability, whatever `adstype` is passed.
        return IronSource.isRewardedVideoAvailable();
    }


    @Override
    public void onResume() {
        super.onResume();
        // IronSource receives the activity stored by `init`, so the SDK follows the host
        // activity's lifecycle.
        IronSource.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onExit() {
        super.onExit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onKillProcess() {
        super.onKillProcess();
    }

    @Override
    public String getName() {
        return "AdsIronscImpl";
    }
}
