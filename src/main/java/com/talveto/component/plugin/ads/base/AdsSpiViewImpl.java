/*
 * Chooses among display-ad plugins for one ad request by weighted random draw and tries each at
 * most once before reporting failure. init fills adsMap with fixed weights and then fills spiMap
 * with the matching plugins from ComponentManager, so the order of those two calls matters.
 * showAds stores the callback and ad code and resets switchMap from adsMap. switchShow then draws,
 * removes, and either delegates or recurses until one provider takes the request or none with a
 * positive weight remains.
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

public class AdsSpiViewImpl extends IAdsSpi {
	
	private String ADLOG = "adlog~~~~~base~view~~~~~~~~~~~";
	
	private String DYD = "adsdyd";
	private String QQ = "adsqq";
	private String UNIPLAY = "adsuniplay";
	private String MI = "adsmi";
	private String YUMI = "adsyumi";
	private String HE = "adshe";
	private String OPPO = "adsoppo";
	private String MIDIE = "adsmidie";
	private String SHENQI = "adsshenqi";
	
	private Map<String, Integer> adsMap;
	private Map<String, Integer> switchMap;
	private Map<String, IAdsSpi> spiMap;
	
	private Integer rangeSum = 0;
	private IAdsCallback cppCB = null;
	private Activity activity = null;

	@Override
	public void showAds(int code, IAdsCallback callback) {
		cppCB = callback;
		_adsType = code;
		
		switchMap.clear();
		// switchMap is used up during one request, while adsMap keeps the full weights for the
		// next one.
		switchMap.putAll(adsMap);
		
		switchShow();
	}

	public void switchShow() {
		printLog("~~~~~~~will choose a ad to show.~~~~~~~~~");
		
		if (switchMap.size() == 0){
			handleFailed();
			return;
		}
		
		setSum();
		if (rangeSum == 0){
			handleFailed();
			return ;
		}
		
		// rangeSum is positive here, since Random.nextInt rejects zero, and the draw falls in
		// 1..rangeSum.
		int luckyNum = getRandom(rangeSum);
		printLog("random number is: " + Integer.toString(luckyNum));
		
		String adsName = "";
		IAdsSpi ads = null;
		int baseSum = 0, baseSumAppend = 0;
		// Laid end to end, the ranges cover 1..rangeSum with no gaps, so a positive sum always
		// picks some entry. Zero-weight entries get empty ranges.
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
			// Removing the entry before the check below means the recursive call cannot draw the
			// same provider again.
			switchMap.remove(adsName);
			
			printLog("===========" + adsName);
			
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
		// With no callback stored, failure is silent.
		if (cppCB != null){
			printLog("show all view ads failed");
			cppCB.callback(12, "");
		}
	}
	
	@Override
	public void init() {
		activity = ComponentManager.getMainActivity();
		
		printLog("init ads common view");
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
	
	/**
	 * Weights are relative. They total 142 here, so the entry weighted 100 wins about 70 percent
	 * of first draws, and each entry weighted 1 wins about one in 142.
	 */
	private void initMap() {
		adsMap = new HashMap<String , Integer>();
		
		adsMap.put(DYD, 10);
		adsMap.put(QQ, 100);
		adsMap.put(UNIPLAY, 10);
		adsMap.put(MI, 0);
		adsMap.put(YUMI, 0);
		adsMap.put(HE, 10);
		adsMap.put(OPPO, 10);
		adsMap.put(MIDIE, 1);
		adsMap.put(SHENQI, 1);
		
		switchMap = new HashMap<String , Integer>();
	}
	
	private void getViewRate() {
		
	}

	/*
	 * @Param MaxRange represent the max number of random value.
	 * MinRange will always be 1.
	 */
	private int getRandom(int MaxRange) {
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
	
	/**
	 * Returns the manifest meta-data string stored under value. It returns "false" when there is
	 * no meta-data, the key is absent, or the package lookup fails.
	 */
	private String getMetaData(String value) {
		String retValue = "false";
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null && appInfo.metaData.containsKey(value)){
				// A non-string meta-data value keeps the "false" default and never matches the name.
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
