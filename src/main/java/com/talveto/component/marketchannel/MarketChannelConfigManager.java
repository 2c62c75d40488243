/*
 * Loads market channel settings from the bundled /assets/marketchannel.d resource into a static
 * string map that the getters then read. init must run first. For the argument "debug" it parses
 * the asset as plain properties text; for any other argument it parses the text that AESUtil
 * decrypts from the asset. It then copies every entry into CONFIG. Failures are printed and
 * swallowed, and CONFIG keeps whatever it already held.
 */
package com.talveto.component.marketchannel;

import com.talveto.component.utils.AESUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketChannelConfigManager {
	/**
	 * 读取发布环境的mk file debug:真实配置文件无加密 release:真实配置文件经过AES加密，mk内容为AES密钥
	 * 
	 * @param mkcontent
	 */
	static public void init(String mkcontent) {
		InputStream mkinput = null;
		try {
			mkinput = MarketChannelConfigManager.class.getResourceAsStream("/assets/marketchannel.d");
			Properties mkprop = new Properties();

			// A null mkcontent throws here. The catch below absorbs it, and the stream already
			// opened is still closed after the try.
			if (!mkcontent.equals("debug")) {
				// The same mkcontent bytes are passed for both byte arguments. The decrypted bytes
				// are turned into text with the platform default charset.
				byte[] data = AESUtil.decryptBase64EncodeData(
						AESUtil.inputStreamToByte(mkinput), mkcontent.getBytes(),
						mkcontent.getBytes(), "AES/CBC/PKCS5Padding");

				StringReader stringreader = new StringReader(new String(data));
				mkprop.load(stringreader);

			} else {
				mkprop.load(mkinput);
			}
			
			Set<Map.Entry<Object, Object>> sets = mkprop.entrySet();
			for (Map.Entry<Object, Object> entry : sets) {
				// Keys already present are overwritten. Keys from an earlier call that the new
				// file lacks stay in the map.
				CONFIG.put(entry.getKey().toString(), entry.getValue().toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(mkinput != null){
			try {
				mkinput.close();
			} catch (IOException e) {
				// do nothing
			}
		}
		
		// Set even when loading failed (null mkcontent, missing asset, bad data), so true only
		// means init ran.
		isInited = true;
	}
	
	/**
	 * Returns the live map, not a copy, so changes made by a caller are seen by every other
	 * getter.
	 */
	static public Map<String, String> getConfig(){
		return CONFIG;
	}
	
	static public String getMarketChannelName(){
		String mc_name = CONFIG.get(MKCHNL_NAME);
		// An absent name and an empty name both fall back to "default".
		if(mc_name == null || mc_name.equals("")){
			mc_name = "default";
		}
		return mc_name;
	}
	
	static public String getConfigWithJsonString(){
		JSONObject json_data = new JSONObject();
		try {
			Set<Map.Entry<String, String>> sets = CONFIG.entrySet();
			for (Map.Entry<String, String> entry : sets) {
				json_data.put(entry.getKey(), entry.getValue());
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json_data.toString();
	}
	
	static public boolean isInited(){
		return isInited;
	}
	
	private static Map<String, String> CONFIG = new HashMap<String, String>();
	private static boolean isInited = false;
	private static final String LOG_TAG = "market channel mgr";
	
	public static final String MKCHNL_NAME = "market.channel.name";
	public static final String MKCHNL_DEBUG = "dev.debug";
	public static final String MKCHNL_KEY_TD_APPID = "market.channel.td.appid";
	public static final String MKCHNL_YOUMI_CODE = "market.channel.youmi.code";
	public static final String MKCHNL_USER_CENTER_SPI_CLASS = "usercenter.spi.class";
	public static final String MKCHNL_PLUGIN_CLASSES = "plugin.classes";
}
