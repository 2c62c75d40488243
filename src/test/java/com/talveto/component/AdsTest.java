/*
 * Robolectric tests for the ads path: the native showAds call through IronSource, and the video
 * and view chooser classes that pick a provider plugin. A provider is usable only when a plugin
 * with its name is registered and the app's manifest meta-data holds a string value under that
 * name. Otherwise the chooser reports the failure code 12 with an empty message.
 */
package com.talveto.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.talveto.component.ads.IAdsCallback;
import com.talveto.component.ads.IAdsSpi;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.plugin.ads.base.AdsSpiVideoImpl;
import com.talveto.component.plugin.ads.base.AdsSpiViewImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdsTest extends ComponentTestBase {

	/** A provider plugin whose ads report the requested type back as the action. */
	static class ProviderPlugin extends DefaultPlugin {
		final String name;

		ProviderPlugin(String name) {
			this.name = name;
		}

		@Override public String getName() { return name; }

		@Override public IAdsSpi getAds() {
			return new IAdsSpi() {
				@Override
				public void showAds(int adsType, IAdsCallback cb) {
					// Echoing adsType shows which type reached which provider: 5 goes to vmidie
					// and 6 goes to adsqq.
					cb.callback(adsType, name);
				}
			};
		}
	}

	/**
	 * Calls init before showAds on the chooser and records each callback as "action msg"; only
	 * callbacks delivered synchronously are captured.
	 */
	private static List<String> showAds(IAdsSpi chooser, int type) {
		final List<String> results = new ArrayList<String>();
		chooser.init();
		chooser.showAds(type, new IAdsCallback() {
			@Override
			public void callback(int action, String msg) {
				results.add(action + " " + msg);
			}
		});
		return results;
	}

	@Test
	public void showAdsPlaysRewardedVideoThroughIronSource() {
		componentSync();
		assertEquals("true", NativeInvoker.invokeSync("checkEnable", "{\"type\":1}"));
		// One rewarded video produces three messages to Unity under one callback id, with actions
		// 1, 3 and 2 in that order.
		assertEquals(Arrays.asList("{\"action\":1,\"msg\":\"\"}", "{\"action\":3,\"msg\":\"\"}",
				"{\"action\":2,\"msg\":\"\"}"), invokeAsync("showAds", "{\"type\":1}"));
	}

	@Test
	public void choosersHandTheRequestToAnEnabledProvider() {
		Bundle metaData = new Bundle();
		// Each provider name maps to a string value, which lets the chooser pick that provider.
		metaData.putString("vmidie", "vmidie");
		metaData.putString("adsqq", "adsqq");
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).applicationInfo.metaData = metaData;
		ComponentManager.getPlugins().add(new ProviderPlugin("vmidie"));
		ComponentManager.getPlugins().add(new ProviderPlugin("adsqq"));

		assertEquals(Arrays.asList("5 vmidie"), showAds(new AdsSpiVideoImpl(), 5));
		assertEquals(Arrays.asList("6 adsqq"), showAds(new AdsSpiViewImpl(), 6));
	}

	@Test
	public void choosersReportFailedWhenNoProviderIsUsable() {
		// With no providers registered, both choosers fail at once with 12 and an empty message.
		assertEquals(Arrays.asList("12 "), showAds(new AdsSpiVideoImpl(), 5));
		assertEquals(Arrays.asList("12 "), showAds(new AdsSpiViewImpl(), 6));

		// Registered providers, but no meta-data block, then a non-string value under each name.
		ComponentManager.getPlugins().add(new ProviderPlugin("vmidie"));
		ComponentManager.getPlugins().add(new ProviderPlugin("adsqq"));
		assertEquals(Arrays.asList("12 "), showAds(new AdsSpiVideoImpl(), 5));
		assertEquals(Arrays.asList("12 "), showAds(new AdsSpiViewImpl(), 6));
		Bundle metaData = new Bundle();
		// putInt stores a non-string value, so neither provider is chosen.
		metaData.putInt("vmidie", 1);
		metaData.putInt("adsqq", 1);
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
				activity.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals(Arrays.asList("12 "), showAds(new AdsSpiVideoImpl(), 5));
		assertEquals(Arrays.asList("12 "), showAds(new AdsSpiViewImpl(), 6));
	}
}
