/*
 * Plain holder for the two values of GetStubsAccount; accountId reads null and profileId 0 until
 * the setters run.
 */
package com.bellevik.dto.getstubsaccount;

/**
 * Parameters of the GetStubsAccount call.
 */
public class RequestGetStubsAccount {

	private String accountId;
	private int profileId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
}
