/*
 * Holds the profile fields and four notification and location switches for the ChangeProfile call.
 * It stores exactly what is set and converts nothing, so unset text stays null and unset switches
 * stay false.
 */
package com.bellevik.dto.changeprofile;

/**
 * Parameters of the ChangeProfile call: the profile fields and the notification choices.
 */
public class RequestChangeProfile {

	/**
	 * Kept as text, while ResponseChangeProfile hands back the profile id as an int. A caller
	 * copying that reply into a new request must first turn it into a String.
	 */
	private String profileId;
	/**
	 * The device id is text and is not tied to the profile id here, so the caller must set both.
	 */
	private String deviceId;
	private String firstName;
	private String lastName;
	private String emailAddress;
	private String phoneNumber;
	/**
	 * The four switches are primitives, so a caller that never sets one reads back false rather
	 * than null.
	 */
	private boolean locationServices;
	private boolean offersNotifications;
	private boolean smsNotifications;
	private boolean emailNotifications;

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isLocationServices() {
		return locationServices;
	}

	public void setLocationServices(boolean locationServices) {
		this.locationServices = locationServices;
	}

	public boolean isOffersNotifications() {
		return offersNotifications;
	}

	public void setOffersNotifications(boolean offersNotifications) {
		this.offersNotifications = offersNotifications;
	}

	public boolean isSmsNotifications() {
		return smsNotifications;
	}

	public void setSmsNotifications(boolean smsNotifications) {
		this.smsNotifications = smsNotifications;
	}

	public boolean isEmailNotifications() {
		return emailNotifications;
	}

	public void setEmailNotifications(boolean emailNotifications) {
		this.emailNotifications = emailNotifications;
	}
}
