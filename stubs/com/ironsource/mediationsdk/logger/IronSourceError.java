/*
 * Stand-in for the IronSource ad SDK's error, which the listeners get when an ad fails.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
	private final String errorMessage;

	/**
	 * Takes only a message; the SDK's error also carries a code.
	 */
	public IronSourceError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
