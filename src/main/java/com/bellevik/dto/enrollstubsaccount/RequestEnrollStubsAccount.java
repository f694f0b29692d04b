/*
 * Holds every field of a new Stubs account for the EnrollStubsAccount call, together with the
 * profile and device ids, a promo code and a card number. Values are stored exactly as set and
 * returned exactly as stored. Nothing is checked, trimmed or converted here, so the caller must
 * enforce required fields and formats. Unset text stays null and rewardNotifications stays false.
 * A new account has no id yet; ResponseEnrollStubsAccount carries the id the server assigns.
 */
package com.bellevik.dto.enrollstubsaccount;

/**
 * Parameters of the EnrollStubsAccount call: the new Stubs account.
 */
public class RequestEnrollStubsAccount {

	private String email;
	private String password;
	/**
	 * The field and its accessors use a lowercase n (getFirstname), unlike getFirstName in
	 * RequestEditStubsAccount. Likewise the middle initial is middleInitial here but
	 * middleInitialName there.
	 */
	private String firstname;
	private String middleInitial;
	private String lastName;
	private String genre;
	private String homeMarketId;
	private String preferredTheatreId;
	private String birthday;
	private String addressL1;
	private String addressL2;
	private String city;
	private String state;
	private String zipCode;
	private String mobile;
	/**
	 * Null unless setPromoCode is called. The class does not tell an unset code from an empty one.
	 */
	private String promoCode;
	/**
	 * The opt-in choices are text, while rewardNotifications is a boolean, so each kind is set in
	 * its own form.
	 */
	private String mobileOffers;
	private String weeklyEmails;
	private String emailOffers;
	private String emailRewards;
	/**
	 * Profile and device ids are text here, whereas ResponseChangeProfile returns the profile id
	 * as an int that must be turned into a String before it is set.
	 */
	private String profileId;
	private String deviceId;
	private boolean rewardNotifications;
	/**
	 * Held as given, with no masking or format check in this class.
	 */
	private String cardNumber;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getMiddleInitial() {
		return middleInitial;
	}

	public void setMiddleInitial(String middleInitial) {
		this.middleInitial = middleInitial;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getHomeMarketId() {
		return homeMarketId;
	}

	public void setHomeMarketId(String homeMarketId) {
		this.homeMarketId = homeMarketId;
	}

	public String getPreferredTheatreId() {
		return preferredTheatreId;
	}

	public void setPreferredTheatreId(String preferredTheatreId) {
		this.preferredTheatreId = preferredTheatreId;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAddressL1() {
		return addressL1;
	}

	public void setAddressL1(String addressL1) {
		this.addressL1 = addressL1;
	}

	public String getAddressL2() {
		return addressL2;
	}

	public void setAddressL2(String addressL2) {
		this.addressL2 = addressL2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public String getMobileOffers() {
		return mobileOffers;
	}

	public void setMobileOffers(String mobileOffers) {
		this.mobileOffers = mobileOffers;
	}

	public String getWeeklyEmails() {
		return weeklyEmails;
	}

	public void setWeeklyEmails(String weeklyEmails) {
		this.weeklyEmails = weeklyEmails;
	}

	public String getEmailOffers() {
		return emailOffers;
	}

	public void setEmailOffers(String emailOffers) {
		this.emailOffers = emailOffers;
	}

	public String getEmailRewards() {
		return emailRewards;
	}

	public void setEmailRewards(String emailRewards) {
		this.emailRewards = emailRewards;
	}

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

	public boolean isRewardNotifications() {
		return rewardNotifications;
	}

	public void setRewardNotifications(boolean rewardNotifications) {
		this.rewardNotifications = rewardNotifications;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
