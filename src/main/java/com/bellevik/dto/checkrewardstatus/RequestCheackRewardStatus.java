/*
 * Holds only the account id for the CheckRewardStatus call; it is null until setAccountId is
 * called.
 */
package com.bellevik.dto.checkrewardstatus;

/**
 * Parameters of the CheckRewardStatus call.
 */
public class RequestCheackRewardStatus {

	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
