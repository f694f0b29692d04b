/*
 * Plain holder for the mobile number of SendStubValidation; nothing here checks its format.
 */
package com.bellevik.dto.sendstubvalidation;

/**
 * Parameters of the SendStubValidation call: the mobile number to send the code to.
 */
public class RequestSendStubValidation {

	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
