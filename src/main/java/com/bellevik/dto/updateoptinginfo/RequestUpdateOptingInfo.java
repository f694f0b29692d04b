/*
 * Plain holder for the three strings of UpdateOptingInfo. value is text, not a boolean, so its
 * exact form is up to the caller; nothing here checks it.
 */
package com.bellevik.dto.updateoptinginfo;

/**
 * Parameters of the UpdateOptingInfo call.
 */
public class RequestUpdateOptingInfo {

	private String message;
	private String phoneNumber;
	private String value;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
