/*
 * Bridges the native side and the Android plugins. init() records the activity, sets up the native
 * bridge and registers the "componentSync" and "openBrowser" handlers. When the native side calls
 * "componentSync", it loads the channel config, builds the plugins that config names, starts stats
 * and ads, and returns the config as JSON. Lifecycle calls reach stats, ads and plugins only after
 * initPlugin() has run. destroy() clears the plugins and resets both flags, so the whole sequence
 * can run again.
 */
package com.talveto.component;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talveto.component.ads.AdsAgent;
import com.talveto.component.common.AndroidPlatformInfo;
import com.talveto.component.common.PluginWrapper;
import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.jni.NativeSyncListener;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.pay.PayAgent;
import com.talveto.component.stats.StatsManager;
import com.talveto.component.usercenter.UserCenterAgent;
import com.talveto.component.view.MessageShower;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentManager {

	/**
	 * Filled by loadPlugin in config order and walked by each lifecycle forwarder; only destroy()
	 * empties it.
	 */
	private static List<IPlugin> PLUGINS = new ArrayList<IPlugin>();
	private static Activity MAIN_ACTIVITY = null;
	/**
	 * isInited stops init from running twice. isPluginInited gates all lifecycle forwarding and
	 * only initPlugin() sets it, so calls made earlier are dropped; destroy() resets both.
	 */
	private static boolean isInited = false;
	private static boolean isPluginInited = false;

	public static Activity getMainActivity() {
		return MAIN_ACTIVITY;
	}

	public static void init(final Activity activity,
			UnitySendMsgListener unityCallBack) {
		init(activity, -1, unityCallBack);
	}

	public static void init(final Activity activity, int channelId,
			UnitySendMsgListener unityCallBack) {
		Log.i("SECOM", "component init start...");
		// A second call returns here, so the first activity and the first set of listeners stay in
		// place.
		if (isInited) {
			return;
		}
		// Stored before the native bridge is set up, because getMainActivity() is the Context
		// AdsAgent uses for its version lookup.
		MAIN_ACTIVITY = activity;

		NativeInvoker.getInstance().initWithGLView(MAIN_ACTIVITY, unityCallBack);

		// 初始化 PluginWrapper
		PluginWrapper.init(activity.getApplicationContext());
		// 设置机器信息
		AndroidPlatformInfo.init(activity);

		NativeInvoker.getInstance().addSyncListener("componentSync",
				new NativeSyncListener() {
					@Override
					public String onInvoke(JSONObject jsonArg) {
						Log.d("Java", "Component.initPlugin=====>Start");

						try {
							// Without the key, the channel config is not initialized here and
							// loadPlugin reads whatever the config manager already holds; a
							// JSONException is only logged.
							if (jsonArg.has("ChannelConfigDecKey")) {
								MarketChannelConfigManager.init(jsonArg
										.getString("ChannelConfigDecKey"));
							}
						} catch (JSONException e) {
							Log.d("--", "ChannelConfigDecKey failure!! ");
						}

						// Each invocation appends to PLUGINS, so calling componentSync twice loads
						// every plugin twice.
						loadPlugin();

						StatsManager.getInstance().init();
						AdsAgent.getInstance().init();

						// 返回渠道配置信息
						return MarketChannelConfigManager.getConfigWithJsonString();
					}
				});

		NativeInvoker.getInstance().addAsyncListener("openBrowser",
				new NativeAsyncListener() {
					@Override
					public void onInvoke(JSONObject jsonArg,
							NativeAsyncCallback callback) {
						// A missing url leaves the empty string, which is still parsed and sent as
						// ACTION_VIEW; the async callback is not called on any path.
						String url = "";
						try {
							url = jsonArg.getString("url");
						} catch (JSONException e) {
						}

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						activity.startActivity(intent);
					}
				});

		Log.i("SECOM", "component init end...");
		isInited = true;
	}

	public static void onResume() {
		if (!isPluginInited) {
			return;
		}

		StatsManager.getInstance().onResume();
		AdsAgent.getInstance().onResume();

		Iterator<IPlugin> i = PLUGINS.iterator();
		while (i.hasNext()) {
			IPlugin plugin = i.next();
			plugin.onResume();
		}

		Log.e("SECOM", "component onResume");
	}

	public static void onPause() {
		if (!isPluginInited) {
			return;
		}

		StatsManager.getInstance().onPause();
		AdsAgent.getInstance().onPause();

		Iterator<IPlugin> i = PLUGINS.iterator();
		while (i.hasNext()) {
			IPlugin plugin = i.next();
			plugin.onPause();
		}
	}

	public static Boolean onExit() {
		// Starts true, so exit is allowed when there are no plugins or before initPlugin() has
		// run.
		Boolean b = true;

		if (!isPluginInited) {
			return b;
		}

		StatsManager.getInstance().onExit();
		AdsAgent.getInstance().onExit();

		Iterator<IPlugin> i = PLUGINS.iterator();
		while (i.hasNext()) {
			IPlugin plugin = i.next();
			// plugin.onExit() is evaluated before b, so every plugin is told to exit even after
			// one refuses; for example, results true, false, true give false.
			b = plugin.onExit() && b;
		}

		return b;
	}

	public static void destroy() {
		if (isPluginInited) {
			StatsManager.getInstance().onKillProcess();
			AdsAgent.getInstance().destroy();
			Iterator<IPlugin> i = PLUGINS.iterator();
			while (i.hasNext()) {
				IPlugin plugin = i.next();
				plugin.onDestroy();
			}
		}
		// Cleared even if the plugins were never initialized, so a later init followed by
		// componentSync starts from an empty list.
		PLUGINS.clear();

		Log.e("VirtualMall3", "component destroy");

		isInited = false;
		isPluginInited = false;
	}

	/**
	 * Returns the live list, so callers see later loads and the clear in destroy().
	 */
	public static List<IPlugin> getPlugins() {
		return PLUGINS;
	}

	public static void initPlugin() {
		if (isPluginInited) {
			return;
		}

		// Only runs init() on plugins already loaded; once the flag is set, later calls return
		// early, so plugins loaded afterwards are not init()-ed from here.
		for (IPlugin plugin : PLUGINS) {
			initPlugin(plugin);
		}

		isPluginInited = true;
	}

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (!isPluginInited) {
			return;
		}

		// Plugins get the result before stats and ads, the reverse of the order in onResume and
		// onPause.
		Iterator<IPlugin> i = PLUGINS.iterator();
		while (i.hasNext()) {
			IPlugin plugin = i.next();
			plugin.onActivityResult(requestCode, resultCode, data);
		}

		StatsManager.getInstance().onActivityResult(requestCode, resultCode,
				data);
		AdsAgent.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public static void onNewIntent(Intent intent) {
		if (!isPluginInited) {
			return;
		}

		Iterator<IPlugin> i = PLUGINS.iterator();
		while (i.hasNext()) {
			IPlugin plugin = i.next();
			plugin.onNewIntent(intent);
		}

		StatsManager.getInstance().onNewIntent(intent);
		AdsAgent.getInstance().onNewIntent(intent);
	}

	public static void loadPlugin() {
		String pluginsConfig = MarketChannelConfigManager.getConfig().get(
				MarketChannelConfigManager.MKCHNL_PLUGIN_CLASSES);
		// Without a plugin-classes entry, no plugins are loaded and every plugin loop does
		// nothing.
		if (pluginsConfig == null) {
			return;
		}
		// Entries are not trimmed: "a.B,c.D" yields two names, but "a.B, c.D" makes the second "
		// c.D", which fails lookup and is logged. An empty value gives one empty name that is
		// logged the same way.
		String pluginClasses[] = pluginsConfig.split(",");
		for (int i = 0; i < pluginClasses.length; i++) {
			String pluginCls = pluginClasses[i];
			try {
				IPlugin plugin = (IPlugin) Class.forName(pluginCls)
						.newInstance();

				// Each plugin that exposes a user center or pay implementation hands it to the
				// matching agent, in load order, before the plugin is added to the list.
				if (plugin.getUserCenter() != null) {
					UserCenterAgent.getInstance().init(plugin.getUserCenter());
				}
				if (plugin.getPay() != null) {
					PayAgent.getInstance().init(plugin.getPay());
				}

				PLUGINS.add(plugin);
			} catch (ClassNotFoundException e) {
				Log.e("SECOM", "plugin class [" + pluginCls + "] not found.", e);
			} catch (InstantiationException e) {
				Log.e("SECOM", "plugin class [" + pluginCls
						+ "] instantiation error.", e);
			} catch (IllegalAccessException e) {
				Log.e("SECOM", "plugin class [" + pluginCls
						+ "] access error.", e);
			}
		}
	}

	public static void initPlugin(IPlugin plugin) {
		plugin.init();
	}

	public static void showToastMessage(String message) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("message", message);
		MessageShower.showToastMessage(map);
	}

}
