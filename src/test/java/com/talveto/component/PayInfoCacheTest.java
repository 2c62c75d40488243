/*
 * Tests that PayInfoCache persists records per prefix. Records under different prefixes stay
 * apart, a removal and a null add leave only k1, and every field reloads equal in a fresh cache
 * with the same prefix.
 */
package com.talveto.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talveto.component.pay.PayInfo;
import com.talveto.component.pay.PayInfoCache;

import org.junit.Test;

public class PayInfoCacheTest extends ComponentTestBase {

	private static PayInfo payInfo(String tradeId) {
		PayInfo info = new PayInfo();
		info.setTradeId(tradeId);
		info.setProductId("gems100");
		info.setProductName("100 gems");
		info.setPrice(0.99);
		info.setCount(2);
		info.setUid("u1");
		info.setRoleLevel(12);
		info.setRoleBalance(50.5);
		info.setServerId("s3");
		info.setExtension("x");
		return info;
	}

	@Test
	public void recordsStayInTheirPrefixFile() {
		PayInfoCache cache = new PayInfoCache("game");
		cache.addPayInfoToMap("k1", payInfo("t1"));
		cache.addPayInfoToMap("k2", payInfo("t2"));
		cache.removePayInfoWithMap("k2");
		// A null record is not kept; the reloaded cache holds only k1.
		cache.addPayInfoToMap("k3", null);
		new PayInfoCache("other").addPayInfoToMap("k9", payInfo("t9"));

		// A new instance reads what the earlier instances wrote, so this checks what was stored
		// rather than what is in memory.
		PayInfoCache reloaded = new PayInfoCache("game");
		assertEquals(1, reloaded.getPayInfos().size());
		PayInfo info = reloaded.getPayInfo("k1");
		assertEquals("t1 gems100 100 gems 0.99 2 u1 12 50.5 s3 x", info.getTradeId() + " "
				+ info.getProductId() + " " + info.getProductName() + " " + info.getPrice() + " "
				+ info.getCount() + " " + info.getUid() + " " + info.getRoleLevel() + " "
				+ info.getRoleBalance() + " " + info.getServerId() + " " + info.getExtension());
		assertNull(reloaded.getPayInfo("k2"));
		assertEquals(1, new PayInfoCache("other").getPayInfos().size());
		assertEquals("t9", new PayInfoCache("other").getPayInfo("k9").getTradeId());
	}

	@Test
	public void multiByteNamesReloadWhole() {
		PayInfo info = payInfo("t1");
		// The name starts at byte 70 of the file, so its two-byte characters span bytes 1023-1024.
		info.setProductName("x" + new String(new char[600]).replace('\0', '\u00e9'));
		new PayInfoCache("game").addPayInfoToMap("k1", info);

		// Equality holds only if the file is decoded as a whole rather than chunk by chunk.
		assertEquals(info.getProductName(), new PayInfoCache("game").getPayInfo("k1").getProductName());
	}
}
