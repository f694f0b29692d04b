/*
 * Plain holder for the single account id of RenewalOptions; null until set.
 */
package com.bellevik.dto.renewaloptions;

/**
 * Parameters of the RenewalOptions call.
 */
public class RequestRenewalOptions {

	private String accountId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
}
