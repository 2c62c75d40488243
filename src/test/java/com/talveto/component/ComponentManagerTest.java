/*
 * Robolectric tests of ComponentManager through its public static API and the native calls it
 * registers. They check that componentSync with the debug key loads the channel config, builds
 * GooglePlugin from plugin.classes and starts TalkingData stats. They also check that lifecycle
 * calls reach plugins only after initPlugin, that onExit asks every plugin, and that destroy
 * clears the plugins so init can run again on a new activity.
 */
package com.talveto.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.plugin.google.GooglePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ComponentManagerTest extends ComponentTestBase {

	/**
	 * Logs each hook it receives into calls and answers onExit with the given value, so tests can
	 * check call order and the exit vote.
	 */
	static class RecordingPlugin extends DefaultPlugin {
		final List<String> calls = new ArrayList<String>();
		final boolean exitAnswer;

		RecordingPlugin(boolean exitAnswer) {
			this.exitAnswer = exitAnswer;
		}

		@Override public void init() { calls.add("init"); }
		@Override public void onResume() { calls.add("onResume"); }
		@Override public void onPause() { calls.add("onPause"); }
		@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
			calls.add("onActivityResult " + requestCode + " " + resultCode);
		}
		@Override public void onNewIntent(Intent intent) { calls.add("onNewIntent " + intent.getAction()); }
		@Override public Boolean onExit() { calls.add("onExit"); return exitAnswer; }
	}

	/**
	 * componentSync answers with the loaded config as a JSON object, and exactly one plugin,
	 * GooglePlugin, is expected from it.
	 */
	private void assertChannelConfigLoaded(String answer) throws Exception {
		JSONObject config = new JSONObject(answer);
		assertEquals("gp", config.getString("market.channel.name"));
		assertEquals(GooglePlugin.class.getName(), config.getString("plugin.classes"));
		assertEquals(1, ComponentManager.getPlugins().size());
		assertTrue(ComponentManager.getPlugins().get(0) instanceof GooglePlugin);
	}

	@Test
	public void componentSyncLoadsConfigPluginsStatsAndAds() throws Exception {
		assertChannelConfigLoaded(componentSync());
		// The stats plugin's init is the first TalkingData log line, carrying the configured app
		// id and channel gp.
		assertEquals("init appId=YOUR_TALKINGDATA_APP_ID channelId=gp",
				ShadowLog.getLogsForTag("TalkingData").get(0).msg);
		assertEquals("true", NativeInvoker.invokeSync("checkEnable", "{}"));
	}

	@Test
	public void openBrowserStartsViewIntent() {
		// openBrowser works without componentSync and starts a VIEW intent for the url.
		invokeAsync("openBrowser", "{\"url\":\"https://example.com/news\"}");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/news"), intent.getData());
	}

	@Test
	public void lifecycleReachesPluginsOnlyAfterInitPlugin() {
		componentSync();
		RecordingPlugin plugin = new RecordingPlugin(true);
		ComponentManager.getPlugins().add(plugin);
		ComponentManager.onResume();
		ComponentManager.onPause();
		ComponentManager.onActivityResult(7, Activity.RESULT_OK, null);
		ComponentManager.onNewIntent(new Intent("next"));
		// Adding a plugin to the list is not enough; nothing is forwarded until initPlugin runs.
		assertEquals(0, plugin.calls.size());

		// initPlugin calls init on the listed plugins and turns on forwarding; requestCode 7 and
		// RESULT_OK (-1) pass through as given.
		ComponentManager.initPlugin();
		ComponentManager.onResume();
		ComponentManager.onPause();
		ComponentManager.onActivityResult(7, Activity.RESULT_OK, null);
		ComponentManager.onNewIntent(new Intent("next"));
		assertEquals(Arrays.asList("init", "onResume", "onPause", "onActivityResult 7 -1",
				"onNewIntent next"), plugin.calls);
	}

	@Test
	public void onExitAsksEveryPluginAndDestroyStartsOver() throws Exception {
		componentSync();
		RecordingPlugin refusing = new RecordingPlugin(false);
		RecordingPlugin agreeing = new RecordingPlugin(true);
		ComponentManager.getPlugins().add(refusing);
		ComponentManager.getPlugins().add(agreeing);
		ComponentManager.initPlugin();
		assertFalse(ComponentManager.onExit());
		// Index 1 because calls[0] is init; both plugins are asked even though the first one
		// refuses.
		assertEquals("onExit", refusing.calls.get(1));
		assertEquals("onExit", agreeing.calls.get(1));
		ComponentManager.getPlugins().remove(refusing);
		// With only the agreeing plugin left, exit is allowed.
		assertTrue(ComponentManager.onExit());

		ComponentManager.destroy();
		assertEquals(0, ComponentManager.getPlugins().size());
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		// A null Unity listener is enough here because only sync calls follow.
		ComponentManager.init(next, null);
		assertEquals(next, ComponentManager.getMainActivity());
		assertChannelConfigLoaded(componentSync());
	}

	@Test
	public void showToastMessageShowsTheMessage() {
		ComponentManager.showToastMessage("saved");
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getCodeSendsManifestVersionCode() {
		componentSync();
		// The version code comes from the test manifest, here 1.
		assertEquals(Arrays.asList("{\"versionCode\":1}"), invokeAsync("getCode", "{}"));
	}
}
