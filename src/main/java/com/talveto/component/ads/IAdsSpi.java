/*
 * Base for an ad implementation: each method is a no-op or only logs, so a subclass overrides just
 * what it supports. AdsAgent calls these methods for lifecycle events and native requests, and
 * checkEnable reports every type as disabled unless it is overridden.
 */
package com.talveto.component.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public abstract class IAdsSpi {
    public static String ADLOG = "adlog~~~~~";
    public Activity activity = null;
    /**
     * Nothing in this class assigns _cb, so a subclass must store the callback it receives in
     * showAds for callbackActions to deliver anything.
     */
    public IAdsCallback _cb = null;
    public int _adsType = 0;

    public void init() {

    }

    /**
     * 播放广告
     * 
     * @param adsType 广告类型
     * @param cb 播放广告回调
     */
    public void showAds(int adsType, IAdsCallback cb) {

    }

    /**
     * 判断广告类型是否可用
     * 
     * @param adsType 广告类型
     * @return true/false -- enable/disable
     */
    public boolean checkEnable(int adsType) {
        return false;
    }

    public void callbackActions(int action, String msg) {
        if (null == _cb) {
            DebugLog("_cb is null");
            return;
        }

        _cb.callback(action, msg);
    }

    public void DebugLog(String log) {
        // The tag is ADLOG followed by getName(), for example "adlog~~~~~IAdsSpi" for this base
        // class, and the message is logged at error level.
        Log.e(ADLOG + getName(), "~~~~~ " + log);
    }

    public String getName() {
        return "IAdsSpi";
    }

    // onActivity
    public void onResume() {
        DebugLog("onResume");

    }

    public void onPause() {
        DebugLog("onPause");
    }

    public void onDestroy() {
        DebugLog("onDestroy");
    }

    public void onExit() {
        DebugLog("onExit");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onKillProcess() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

}
