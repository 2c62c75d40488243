/*
 * Plain JUnit tests of MarketChannelConfigManager's start-up state and of AESUtil's decrypt. The
 * first test relies on nothing else having inited the static config in this JVM. The second
 * encrypts a known line with a test key and IV, then checks that it round-trips and that a wrong
 * key fails.
 */
package com.talveto.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.utils.AESUtil;

import java.io.ByteArrayInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * Runs on the plain JVM, so that the channel config starts out as the process has it: empty and
 * not inited.
 */
public class ChannelConfigTest {
	/**
	 * Sixteen ASCII bytes each, which is the length that AES-128 keys and CBC IVs need.
	 */
	private static final byte[] KEY = "0123456789abcdef".getBytes();
	private static final byte[] IV = "fedcba9876543210".getBytes();

	@Test
	public void keyOtherThanDebugLeavesPlainConfigAndNameFallsBackToDefault() {
		assertFalse(MarketChannelConfigManager.isInited());
		assertEquals("default", MarketChannelConfigManager.getMarketChannelName());

		// A key other than "debug" marks the config as inited but leaves it empty.
		MarketChannelConfigManager.init("0123456789abcdef");
		assertTrue(MarketChannelConfigManager.isInited());
		assertEquals(0, MarketChannelConfigManager.getConfig().size());

		// An empty channel name still falls back to "default".
		MarketChannelConfigManager.getConfig().put(MarketChannelConfigManager.MKCHNL_NAME, "");
		assertEquals("default", MarketChannelConfigManager.getMarketChannelName());
		// The "debug" key loads a config whose channel name is gp.
		MarketChannelConfigManager.init("debug");
		assertEquals("gp", MarketChannelConfigManager.getMarketChannelName());
	}

	@Test
	public void aesUtilDecryptsBase64DataAndRejectsWrongKey() throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		byte[] data = Base64.encode(cipher.doFinal("market.channel.name=gp".getBytes()),
				Base64.DEFAULT);
		byte[] read = AESUtil.inputStreamToByte(new ByteArrayInputStream(data));

		assertArrayEquals("market.channel.name=gp".getBytes(),
				AESUtil.decryptBase64EncodeData(read, KEY, IV, "AES/CBC/PKCS5Padding"));
		try {
			// Uses the IV bytes as the key, so the decrypted padding is expected to be invalid and
			// doFinal to throw.
			AESUtil.decryptBase64EncodeData(read, IV, IV, "AES/CBC/PKCS5Padding");
			fail("decrypted with a wrong key");
		} catch (Exception expected) {
		}
	}
}
