/*
 * Async handler contract: the handler receives the parsed argument and answers through the given
 * NativeAsyncCallback, possibly several times.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

/**
 * A call that the game makes by name through NativeInvoker.invokeAsync; it answers, now or later,
 * through the callback.
 */
public interface NativeAsyncListener {
	void onInvoke(JSONObject jsonArg, NativeAsyncCallback callback);
}
