/*
 * Mutable bean for one purchase: trade, product, price, count, user, role and server fields plus a
 * free-form extension, with one getter and one setter per field and no checks.
 */
package com.talveto.component.pay;

/**
 * One pay record, as PayInfoCache keeps it.
 */
public class PayInfo {
	/**
	 * All fields start as null or zero until set; PayInfoCacheTest sets all ten and expects each
	 * to survive a save and reload.
	 */
	private String tradeId;
	private String productId;
	private String productName;
	/**
	 * price and roleBalance are doubles; the cache test reads 0.99 and 50.5 back unchanged.
	 */
	private double price;
	/**
	 * Not range-checked, so zero or negative counts are stored as given.
	 */
	private int count;
	private String uid;
	private int roleLevel;
	private double roleBalance;
	private String serverId;
	private String extension;

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public double getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(double roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
