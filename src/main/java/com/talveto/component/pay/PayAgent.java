/*
 * Holds one IPaySpi. Each init call replaces the stored service, and the synchronized getInstance
 * creates only one agent.
 */
package com.talveto.component.pay;

/**
 * Lazily created singleton that keeps the pay service of the plugins.
 */
public class PayAgent {
	private static PayAgent INSTANCE;
	private IPaySpi paySpi;

	public synchronized static PayAgent getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new PayAgent();
		}
		return INSTANCE;
	}

	public void init(IPaySpi spi) {
		paySpi = spi;
	}
}
