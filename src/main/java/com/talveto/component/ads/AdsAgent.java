/*
 * Holds the single ad implementation and connects it to the native side. init() builds that
 * implementation by reflection from a fixed class name and calls its init(). It then registers
 * native handlers for showing ads, checking whether an ad type is enabled, and reading the app
 * version code. ComponentManager forwards activity lifecycle events here, and each one is passed
 * straight to the loaded implementation. Ad results come back through IAdsCallback and are sent to
 * the native callback as JSON.
 */
package com.talveto.component.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.talveto.component.ComponentManager;
import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.jni.NativeSyncListener;

import org.json.JSONObject;

public class AdsAgent {
    private static AdsAgent INSTANCE;
    private IAdsSpi adsBasePlugin;

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public synchronized static AdsAgent getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdsAgent();
        }
        return INSTANCE;
    }

    public void init() {
        // The implementation class is fixed here rather than read from config; if it cannot be
        // loaded, adsBasePlugin stays null and only a log entry records why.
        String adsbaseCls = "com.talveto.component.plugin.ads.ironsrc.AdsIronsrcImpl";
        initPlugin(adsbaseCls);
        // Listeners are registered even when loading failed, and they read adsBasePlugin only when
        // they are invoked.
        initAdsListener();
        initOther();
    }

    private void initPlugin(String pluginCls) {
        Log.d("SECOM", "start init adsbase plugin: " + pluginCls);

        try {
            adsBasePlugin = (IAdsSpi) Class.forName(pluginCls).newInstance();
            adsBasePlugin.init();
        } catch (ClassNotFoundException e) {
            Log.e("SECOM", "adsbase plugin class [" + pluginCls + "] not found.", e);
        } catch (InstantiationException e) {
            Log.e("SECOM", "adsbase plugin class [" + pluginCls + "] instantiation error.", e);
        } catch (IllegalAccessException e) {
            Log.e("SECOM", "adsbase plugin class [" + pluginCls + "] access error.", e);
        }

    }

    public void onResume() {
        adsBasePlugin.onResume();
    }

    public void onPause() {
        adsBasePlugin.onPause();
    }

    public void onExit() {
        adsBasePlugin.onExit();
    }

    public void destroy() {
        adsBasePlugin.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        adsBasePlugin.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        adsBasePlugin.onNewIntent(intent);
    }

    public void onKillProcess() {
        adsBasePlugin.onKillProcess();
    }

    public void initAdsListener() {

        NativeInvoker.getInstance().addAsyncListener("showAds", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject jsonArg, final NativeAsyncCallback callback) {
                // A missing type falls back to 0.
                int type = jsonArg.optInt("type", 0);

                adsBasePlugin.showAds(type, new IAdsCallback() {
                    @Override
                    public void callback(int action, String msg) {
                        // Each action the implementation reports becomes an object with "action"
                        // and "msg" and is passed to the native callback; if building it throws,
                        // that report is dropped.
                        JSONObject jsonResult = new JSONObject();
                        try {
                            jsonResult.put("action", action);
                            jsonResult.put("msg", msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        callback.onInvoke(jsonResult);
                    }
                });
            }
        });

        NativeInvoker.getInstance().addSyncListener("checkEnable", new NativeSyncListener() {
            @Override
            public String onInvoke(JSONObject jsonArg) {
                int type = jsonArg.optInt("type", 0);
                boolean bFlag = adsBasePlugin.checkEnable(type);

                // Sync listeners return strings, so the result goes back as the text "true" or
                // "false".
                return bFlag ? "true" : "false";
            }
        });
    }

    public void initOther() {
        // 获取apk版本code值
        NativeInvoker.getInstance().addAsyncListener("getCode", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject jsonArg, final NativeAsyncCallback callback) {
                JSONObject jsonResult = new JSONObject();
                try {
                    int versionInt = getVersionCode();
                    Log.w("adlog~~~~~initOther", "VersionCode: " + versionInt);
                    jsonResult.put("versionCode", versionInt);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // getVersionCode already returns 0 when the package lookup fails, so in that case
                // the reply carries versionCode 0.
                callback.onInvoke(jsonResult);
            }
        });
    }

    public int getVersionCode() {
        // Uses the activity stored by ComponentManager.init, so init must have run before this is
        // called.
        Context context = ComponentManager.getMainActivity();
        PackageManager pm = context.getPackageManager();
        int versionInt = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionInt = pi.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionInt;
    }

}
