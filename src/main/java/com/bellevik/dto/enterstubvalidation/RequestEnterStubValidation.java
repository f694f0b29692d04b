/*
 * Plain holder for the three values of the EnterStubValidation call. Nothing here checks them, so
 * a field never set stays null, or 0 for the int profile id.
 */
package com.bellevik.dto.enterstubvalidation;

/**
 * Parameters of the EnterStubValidation call: the code received by SMS.
 */
public class RequestEnterStubValidation {

	private String validationCode;
	private int profileId;
	private String deviceId;

	public String getValidationCode() {
		return validationCode;
	}

	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
