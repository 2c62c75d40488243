/*
 * Sync handler contract: the handler takes the parsed argument and returns the string that
 * invokeSync hands back.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

/**
 * A call that the game makes by name through NativeInvoker.invokeSync; its answer goes back as the
 * call's result.
 */
public interface NativeSyncListener {
	String onInvoke(JSONObject jsonArg);
}
