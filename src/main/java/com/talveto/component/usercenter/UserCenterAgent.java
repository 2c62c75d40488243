/*
 * Keeps the one IUserCenterSpi handed over through init; a later init replaces it, and the
 * synchronized getInstance creates the agent once on first use.
 */
package com.talveto.component.usercenter;

/**
 * Lazily created singleton that keeps the user center service of the plugins.
 */
public class UserCenterAgent {
	private static UserCenterAgent INSTANCE;
	private IUserCenterSpi userCenterSpi;

	public synchronized static UserCenterAgent getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserCenterAgent();
		}
		return INSTANCE;
	}

	public void init(IUserCenterSpi spi) {
		userCenterSpi = spi;
	}
}
