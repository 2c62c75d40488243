/*
 * Checks that NativeInvoker drops unknown names and non-object arguments without calling anything,
 * and that it treats an empty argument as an empty object.
 */
package com.talveto.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.talveto.component.jni.NativeInvoker;

import org.junit.Test;

public class NativeInvokerTest extends ComponentTestBase {

	@Test
	public void onlyKnownNamesWithObjectArgumentsAreCalled() {
		componentSync();
		assertNull(NativeInvoker.invokeSync("noSuchCall", "{}"));
		assertNull(NativeInvoker.invokeSync("checkEnable", "[1]"));
		assertEquals(0, invokeAsync("noSuchCall", "{}").size());
		invokeAsync("openBrowser", "\"https://example.com\"");
		// The JSON string argument is dropped, so no browser intent is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("true", NativeInvoker.invokeSync("checkEnable", ""));
	}
}
