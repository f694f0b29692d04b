/*
 * Plain holder for the single account id of GetLatestTCText; it stays null until set.
 */
package com.bellevik.dto.getlatesttctext;

/**
 * Parameters of the GetLatestTCText call.
 */
public class RequestGetLatestTCText {

	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
