package com.bellevik.dto.validatestubscard;

/**
 * Request body carrying the stubs card number to validate.
 */
public class RequestValidateStubsCard {

	String stubsCardNumber;

	/**
	 * @return the stubsCardNumber
	 */
	public String getStubsCardNumber() {
		return stubsCardNumber;
	}

	/**
	 * @param stubsCardNumber the stubsCardNumber to set
	 */
	public void setStubsCardNumber(String stubsCardNumber) {
		this.stubsCardNumber = stubsCardNumber;
	}
}
