/*
 * Stand-in for the TalkingData game analytics SDK's account: its calls are logged, not sent.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
	/**
	 * Only ANONYMOUS here; the SDK also defines REGISTERED and other kinds.
	 */
	public enum AccountType {
		ANONYMOUS
	}

	public enum Gender {
		MALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.log("setAccount accountId=" + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		TalkingDataGA.log("setAccountType accountId=" + accountId + " type=" + type);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.log("setGender accountId=" + accountId + " gender=" + gender);
	}

	public void setLevel(int level) {
		TalkingDataGA.log("setLevel accountId=" + accountId + " level=" + level);
	}
}
