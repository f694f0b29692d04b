/*
 * Holds the account id, promo code and rewards amount for the CalculateRenewal call, with no check
 * on any value.
 */
package com.bellevik.dto.calculaterenewal;

/**
 * Parameters of the CalculateRenewal call.
 */
public class RequestCalculateRenewal {

	private String accountId;
	private String promoCode;
	/**
	 * Stays 0.0 when never set.
	 */
	private double rewardsToUse;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public double getRewardsToUse() {
		return rewardsToUse;
	}

	public void setRewardsToUse(double rewardsToUse) {
		this.rewardsToUse = rewardsToUse;
	}
}
