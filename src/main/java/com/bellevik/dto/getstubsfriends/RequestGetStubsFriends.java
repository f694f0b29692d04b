/*
 * Plain holder for the single account id sent with GetStubsFriends; null until set.
 */
package com.bellevik.dto.getstubsfriends;

/**
 * Parameters of the GetStubsFriends call.
 */
public class RequestGetStubsFriends {

	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
