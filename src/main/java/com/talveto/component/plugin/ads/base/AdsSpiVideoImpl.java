/*
 * Shows a video ad by picking one of several ad plugins at random, weighted by fixed numbers, and
 * handing the request to it. init must run before showAds, because it sets the weights and then
 * collects from ComponentManager the plugins whose names have a weight. Each showAds call copies
 * the weights into switchMap. switchShow then draws a provider, removes it, and either delegates
 * to it or draws again from the rest, so each provider is tried at most once per request. When no
 * provider with a positive weight remains, the stored callback gets code 12.
 */
package com.talveto.component.plugin.ads.base;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.talveto.component.ComponentManager;
import com.talveto.component.IPlugin;
import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AdsSpiVideoImpl extends IAdsSpi {
	
	private String ADLOG = "adlog~~~~~base~video~~~~~~~~~";
	
	private String MIDIE = "vmidie";
	private String UNIPLAY = "vuniplay";
	private String YOMOB = "vyomob";
	private String YUMI = "vyumi";
	private String SHENQI = "vshenqi";
	private String OPPO = "voppo";
	private String ZPLAY = "vzplay";
	private String CENTRIX = "vcentrix";
	
	private Map<String, Integer> adsMap;
	private Map<String, Integer> switchMap;
	private Map<String, IAdsSpi> spiMap;
	
	private Integer rangeSum = 0;
	private IAdsCallback cppCB = null;
	private Activity activity = null;

	@Override
	public void showAds(int code, IAdsCallback callback){
		cppCB = callback;
		_adsType = code;
		
		// A fresh copy lets each request retry every provider. Failed draws within one request
		// only shrink the copy.
		switchMap.clear();
		switchMap.putAll(adsMap);
		switchShow();
	}

	public void switchShow() {
		printLog("~~~~~~~will choose a video to show.~~~~~~~~~");
		
		if (switchMap.size() == 0){
			handleFailed();
			return;
		}
		
		setSum();
		// Zero-weight entries count as present but can never be drawn, so a map holding only those
		// fails here. This check also keeps getRandom from receiving zero.
		if (rangeSum == 0){
			handleFailed();
			return ;
		}
		
		int luckyNum = getRandom(rangeSum);
		printLog("random number is: " + Integer.toString(luckyNum));
		
		String adsName = "";
		IAdsSpi ads = null;
		int baseSum = 0, baseSumAppend = 0;
		// Each entry owns the range (baseSumAppend, baseSum] in HashMap iteration order. Say the
		// first two weights are 100 then 10 and the draw is 105. The draw misses the first range,
		// 1..100, and lands in 101..110, so the second entry is picked.
		for (Map.Entry<String, Integer> entry : switchMap.entrySet()) {
			baseSum += entry.getValue();
			if (luckyNum > baseSumAppend && luckyNum <= baseSum) {
				adsName = entry.getKey();
				ads = spiMap.get(entry.getKey());
				
				break;
			}
			baseSumAppend += entry.getValue();
		}
		
		if (!adsName.equals("")){
			printLog(adsName);
			switchMap.remove(adsName);
			printLog("===========" + adsName);
			
			// A provider is used only if its plugin was registered and the app's manifest
			// meta-data maps its name to that same name. Otherwise the next draw runs on the
			// remaining entries.
			if (ads != null && getMetaData(adsName).equals(adsName)){
				printLog("===========show ads");
				ads.showAds(_adsType, cppCB);
			}else{
				switchShow();
			}
		}else{
			handleFailed();
		}
	}

	public void handleFailed() {
		if (cppCB != null){
			printLog("show ads video failed");
			cppCB.callback(12, "");
		}
	}
	
	@Override
	public void init() {
		activity = ComponentManager.getMainActivity();
		
		printLog("init ads common video");
		initMap();
		initPlugins();
		getViewRate();		
	}
	
	private void initPlugins() {
		spiMap = new HashMap<String, IAdsSpi>();
		for (IPlugin plugin : ComponentManager.getPlugins()) {
			if (adsMap.containsKey(plugin.getName())) {
				spiMap.put(plugin.getName(), plugin.getAds());
			}
		}
	}
	
	private void initMap() {
		adsMap = new HashMap<String , Integer>();
		
		adsMap.put(MIDIE, 100);
		adsMap.put(YOMOB, 10);
		adsMap.put(UNIPLAY, 10);
		adsMap.put(YUMI, 0);
		adsMap.put(SHENQI, 50);
		adsMap.put(OPPO, 10);
		adsMap.put(ZPLAY, 10);
		adsMap.put(CENTRIX, 10);
		
		switchMap = new HashMap<String , Integer>();
	}
	
	private void getViewRate() {
		
	}

	/*
	 * @Param MaxRange represent the max number of random value.
	 * MinRange will always be 1.
	 */
	private int getRandom(int MaxRange) {
		// A new generator is seeded from the clock on every call. The result lies in 1..MaxRange,
		// which matches the ranges built in switchShow.
		long randomSeed = System.currentTimeMillis();
		Random rand = new Random(randomSeed);
		return rand.nextInt(MaxRange) + 1;
	}
	
	private void setSum() {
		rangeSum = 0;
		for (Map.Entry<String, Integer> e : switchMap.entrySet()) {
			rangeSum += e.getValue();
		}
	}
	
	private String getMetaData(String value) {
		String retValue = "false";
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null && appInfo.metaData.containsKey(value)){
				retValue = appInfo.metaData.getString(value, retValue);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return retValue;
	}
	
	private void printLog(String log) {
		Log.w(ADLOG, log);
	}
}
