/*
 * Two static helpers: one reads a stream fully into a byte array, and the other Base64-decodes
 * bytes and decrypts them with a caller-chosen AES transformation.
 */
package com.talveto.component.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads and decrypts the release channel config, which is AES-encrypted and Base64-encoded.
 */
public class AESUtil {

	public static byte[] inputStreamToByte(InputStream input) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int count;
		// Loops until read returns -1 and appends only the bytes actually read; the stream is not
		// closed here.
		while ((count = input.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}

	/**
	 * Base64-decodes data and decrypts it with the given AES key, IV and transformation.
	 */
	public static byte[] decryptBase64EncodeData(byte[] data, byte[] key, byte[] iv,
			String transformation) throws Exception {
		Cipher cipher = Cipher.getInstance(transformation);
		// An IV is always passed, so the transformation must use a mode that accepts one, such as
		// CBC.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		// A wrong key or corrupt data makes doFinal throw, as ChannelConfigTest checks.
		return cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
	}
}
