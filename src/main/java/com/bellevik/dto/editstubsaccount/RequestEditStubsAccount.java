/*
 * Holds every field of an edit to an existing Stubs account, keyed by the account id, for the
 * EditStubsAccount call. It is a plain holder: setters store values as given and getters return
 * them, with no checks, trimming or conversion. Any format rule for the birthday, zip code or
 * mobile number must therefore be applied by the caller. Unset text fields stay null and the one
 * boolean stays false.
 */
package com.bellevik.dto.editstubsaccount;

/**
 * Parameters of the EditStubsAccount call: the Stubs account fields to save.
 */
public class RequestEditStubsAccount {

	/**
	 * Picks the account the edit applies to. RequestEnrollStubsAccount has no account id, and this
	 * class has no profile id, device id, promo code or card number.
	 */
	private String accountId;
	private String email;
	private String password;
	/**
	 * Its getter is getFirstName, while RequestEnrollStubsAccount uses getFirstname.
	 */
	private String firstName;
	/**
	 * Named middleInitialName here but middleInitial in RequestEnrollStubsAccount, so code copying
	 * between the two must map these getters by hand.
	 */
	private String middleInitialName;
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
	 * The four opt-in choices are kept as text, while rewardNotifications below is a boolean, so
	 * the two kinds are set in different forms.
	 */
	private String mobileOffers;
	private String weeklyEmails;
	private String emailOffers;
	private String emailRewards;
	/**
	 * A primitive, so an edit that never calls its setter reads back false, not null.
	 */
	private boolean rewardNotifications;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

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

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleInitialName() {
		return middleInitialName;
	}

	public void setMiddleInitialName(String middleInitialName) {
		this.middleInitialName = middleInitialName;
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

	public boolean isRewardNotifications() {
		return rewardNotifications;
	}

	public void setRewardNotifications(boolean rewardNotifications) {
		this.rewardNotifications = rewardNotifications;
	}
}
