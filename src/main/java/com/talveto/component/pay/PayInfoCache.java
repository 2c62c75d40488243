/*
 * Keeps pending payment records in a map keyed by a caller-chosen string and mirrors that map to a
 * JSON file in the app's private storage. The constructor builds the file name from its prefix and
 * at once loads any saved records, using the main activity from ComponentManager as the Context.
 * Each add or remove rewrites the whole file from the current map. The read methods touch only the
 * map.
 */
package com.talveto.component.pay;

import android.app.Activity;
import android.content.Context;

import com.talveto.component.ComponentManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayInfoCache {
	private String payInfoFileName = "_payinfo.json";
	
	private Map<String, PayInfo> mapPayInfos;
	private Context context;

	public PayInfoCache(String namePrefix) {
		// For example, the prefix "shop" gives the file name "shop_payinfo.json".
		payInfoFileName = namePrefix + payInfoFileName;
		mapPayInfos = new HashMap<String, PayInfo>();
	
		init(ComponentManager.getMainActivity());
	}

	private void init(Activity activity) {
		context = activity;
		loadPayInfoWithFile();
	}

	public Map<String, PayInfo> getPayInfos() {
		return mapPayInfos;
	}
	
	public PayInfo getPayInfo(String keyName){
		if (mapPayInfos.containsKey(keyName)){
			return mapPayInfos.get(keyName);
		}
		
		return null;
	}

	/**
	 * A null payInfo is ignored and nothing is saved. A repeated key replaces the earlier record.
	 */
	public void addPayInfoToMap(String keyName, PayInfo payInfo) {
		if (payInfo != null) {
			mapPayInfos.put(keyName, payInfo);

			savePayInfoToFile();
		}
	}

	public void removePayInfoWithMap(String keyName) {
		// The file is rewritten only when the key existed.
		if (mapPayInfos.containsKey(keyName)) {
			mapPayInfos.remove(keyName);
			
			savePayInfoToFile();
		}
	}

	public void savePayInfoToFile() {
		JSONArray jsonObjArray = new JSONArray();
		Set<Map.Entry<String, PayInfo>> sets = mapPayInfos.entrySet();
		for (Map.Entry<String, PayInfo> entry : sets) {
			JSONObject jsonObj = new JSONObject();
			try {
				// The map key is stored inside each object as data_key so that loading can rebuild
				// the map.
				jsonObj.put("data_key", entry.getKey());
				jsonObj.put("tradeId", entry.getValue().getTradeId());
				jsonObj.put("productId", entry.getValue().getProductId());
				jsonObj.put("productName", entry.getValue().getProductName());
				jsonObj.put("price", entry.getValue().getPrice());
				jsonObj.put("count", entry.getValue().getCount());
				jsonObj.put("uid", entry.getValue().getUid());
				jsonObj.put("roleLevel", entry.getValue().getRoleLevel());
				jsonObj.put("roleBalance", entry.getValue().getRoleBalance());
				jsonObj.put("serverId", entry.getValue().getServerId());
				jsonObj.put("extension", entry.getValue().getExtension());
			} catch (JSONException e) {
				e.printStackTrace();
				// A failure on any record abandons the whole save, and the previous file is left
				// as it was.
				return;
			}

			jsonObjArray.put(jsonObj);
		}

		FileOutputStream fos = null;
		String jsonStr = jsonObjArray.toString();
		try {
			// MODE_PRIVATE replaces the existing file contents instead of appending to them.
			fos = context.openFileOutput(payInfoFileName, Context.MODE_PRIVATE);
			fos.write(jsonStr.getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void loadPayInfoWithFile() {
		StringBuffer jsonStr = new StringBuffer();
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(payInfoFileName);
			// Read as characters, so a multi-byte character that spans two chunks stays whole.
			InputStreamReader reader = new InputStreamReader(fis);
			char[] chars = new char[1024];
			int count = -1;
			while ((count = reader.read(chars)) != -1) {
				jsonStr.append(chars, 0, count);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// With no file, jsonStr stays empty, so parsing it throws a JSONException. That exception
		// is caught, and the map keeps its current contents.
		try {
			JSONArray jsonObjArray = new JSONArray(jsonStr.toString());

			for (int i=0; i<jsonObjArray.length(); i++) {
				JSONObject jsonObj = (JSONObject)jsonObjArray.get(i);

				PayInfo payInfo = new PayInfo();
				// Missing fields load as the opt getters' defaults: empty strings, 0 for ints and
				// NaN for doubles.
				payInfo.setTradeId(jsonObj.optString("tradeId"));
				payInfo.setProductId(jsonObj.optString("productId"));
				payInfo.setProductName(jsonObj.optString("productName"));
				payInfo.setPrice(jsonObj.optDouble("price"));
				payInfo.setCount(jsonObj.optInt("count"));
				payInfo.setUid(jsonObj.optString("uid"));
				payInfo.setRoleLevel(jsonObj.optInt("roleLevel"));
				payInfo.setRoleBalance(jsonObj.optDouble("roleBalance"));
				payInfo.setServerId(jsonObj.optString("serverId"));
				payInfo.setExtension(jsonObj.optString("extension"));

				// Loaded records are merged into the map, and a loaded key replaces any record
				// already held under it.
				mapPayInfos.put(jsonObj.optString("data_key"), payInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
