package com.bellevik.dto.ratemovie;

/**
 * Plain holder for a movie rating request. profileId and rate are ints, so they read as 0 until
 * set; no range is checked on rate.
 */
public class RequestRateMovie {

	private String accountId;
	private String stubId;
	private int profileId;
	private int rate;
	
	
	/**
	 * @return accountId
	 */
	public String getAccountId() {
		return accountId;
	}
	/**
	 * @param accountId 
	 * Sets accountId
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	/**
	 * @return stubId
	 */
	public String getStubId() {
		return stubId;
	}
	/**
	 * @param stubId 
	 * Sets stubId
	 */
	public void setStubId(String stubId) {
		this.stubId = stubId;
	}
	/**
	 * @return profileId
	 */
	public int getProfileId() {
		return profileId;
	}
	/**
	 * @param profileId 
	 * Sets profileId
	 */
	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
	/**
	 * @return rate
	 */
	public int getRate() {
		return rate;
	}
	/**
	 * @param rate 
	 * Sets rate
	 */
	public void setRate(int rate) {
		this.rate = rate;
	}
	
	
}
