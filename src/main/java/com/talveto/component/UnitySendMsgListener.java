/*
 * One-method callback that pairs an async call's id with its result string.
 */
package com.talveto.component;

/**
 * Given by the game's activity to ComponentManager.init: the one way a result goes back to Unity.
 */
public interface UnitySendMsgListener {
	void onSendMsg(int callbackId, String msg);
}
