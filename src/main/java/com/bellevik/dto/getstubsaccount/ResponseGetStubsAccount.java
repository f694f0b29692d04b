/*
 * Holds a stub account's profile and preference values, filled from a JSON response string by
 * fromJson and read back through getters and setters. fromJson reads each PascalCase key into its
 * matching field in a separate try block, so one missing or unreadable key skips only that field.
 * Reading stops early only when the string can't be parsed or lacks "AccountId". Fields are never
 * reset, so calling fromJson twice on one instance keeps values from the first call for any key
 * the second string omits.
 */
package com.bellevik.dto.getstubsaccount;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetStubsAccount {
	private String accountId;
	private String email;
	private String firstName;
	private String middleInitial;
	private String lastName;
	private String genre;
	/**
	 * Stays 0 when reading "HomeMarketId" fails, so 0 can't be told apart from a missing market.
	 */
	private int homeMarketId;
	private String preferredTheatreId;
	private String birthday;
	private String addressL1;
	private String addressL2;
	private String city;
	private String state;
	private String zipCode;
	private String mobile;
	private String promoCode;
	/**
	 * These flags, like rewardNotifications, stay false when their key is missing or can't be read
	 * as a boolean, so false can also mean unknown.
	 */
	private boolean mobileOffers;
	private boolean weeklyEmails;
	private boolean emailOffers;
	private boolean emailRewards;
 
	/**
	 * Its accessor is named isRewardNotifications, while the other flags use get-prefixed names.
	 */
	private boolean rewardNotifications;

 
	public boolean isRewardNotifications() {
		return rewardNotifications;
	}

	public void setRewardNotifications(boolean rewardNotifications) {
		this.rewardNotifications = rewardNotifications;
	}

 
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

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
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

	public int getHomeMarketId() {
		return homeMarketId;
	}

	public void setHomeMarketId(int homeMarketId) {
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

	public boolean getMobileOffers() {
		return mobileOffers;
	}

	public void setMobileOffers(boolean mobileOffers) {
		this.mobileOffers = mobileOffers;
	}

	public boolean getWeeklyEmails() {
		return weeklyEmails;
	}

	public void setWeeklyEmails(boolean weeklyEmails) {
		this.weeklyEmails = weeklyEmails;
	}

	public boolean getEmailOffers() {
		return emailOffers;
	}

	public void setEmailOffers(boolean emailOffers) {
		this.emailOffers = emailOffers;
	}

	public boolean getEmailRewards() {
		return emailRewards;
	}

	public void setEmailRewards(boolean emailRewards) {
		this.emailRewards = emailRewards;
	}

	/**
	 * Parses json into this instance and returns this, so a caller can write new
	 * ResponseGetStubsAccount().fromJson(body); no exception escapes, and a failure shows only as
	 * fields left at their earlier values.
	 */
	public ResponseGetStubsAccount fromJson(String json) {
		JSONObject jsonObject;
		try {
			// If the string isn't a JSON object, the outer catch swallows the error and every
			// field keeps its prior value.
			jsonObject = new JSONObject(json);
			try {
				accountId = jsonObject.getString("AccountId");
			} catch (JSONException e) {
				// without an account id nothing else is read
				return this;
			}
			// Each field below has its own try, so a missing key leaves just that field unchanged;
			// for example {"AccountId":"a1","City":"X"} sets only accountId and city.
			try {
				email = jsonObject.getString("Email");
			} catch (JSONException e) {

			}
			try {
				firstName = jsonObject.getString("FirstName");
			} catch (JSONException e) {

			}
			try {
				middleInitial = jsonObject.getString("MiddleInitial");
			} catch (JSONException e) {

			}
			try {
				lastName = jsonObject.getString("LastName");
			} catch (JSONException e) {

			}
			try {
				genre = jsonObject.getString("Genre");
			} catch (JSONException e) {

			}
			// getInt throws for a missing key or a value it can't turn into a number, leaving
			// homeMarketId at its prior value.
			try {
				homeMarketId = jsonObject.getInt("HomeMarketId");
			} catch (JSONException e) {

			}
			try {
				preferredTheatreId = jsonObject.getString("PreferredTheatreId");
			} catch (JSONException e) {

			}
			try {
				birthday = jsonObject.getString("Birthday");
			} catch (JSONException e) {

			}
			try {
				addressL1 = jsonObject.getString("AddressL1");
			} catch (JSONException e) {

			}
			try {
				addressL2 = jsonObject.getString("AddressL2");
			} catch (JSONException e) {

			}

			try {
				city = jsonObject.getString("City");
			} catch (JSONException e) {

			}
			try {
				state = jsonObject.getString("State");
			} catch (JSONException e) {

			}

			try {
				zipCode = jsonObject.getString("ZipCode");
			} catch (JSONException e) {

			}

			try {
				mobile = jsonObject.getString("Mobile");
			} catch (JSONException e) {

			}

			try {
				promoCode = jsonObject.getString("PromoCode");
			} catch (JSONException e) {

			}
			// The boolean keys follow the same rule: a key that is absent or not readable as a
			// boolean keeps the flag as it was.
			try {
				mobileOffers = jsonObject.getBoolean("MobileOffers");
			} catch (JSONException e) {

			}
			try {
				weeklyEmails = jsonObject.getBoolean("WeeklyEmails");
			} catch (JSONException e) {

			}
			try {
				emailOffers = jsonObject.getBoolean("EmailOffers");
			} catch (JSONException e) {

			}

			try {
				emailRewards = jsonObject.getBoolean("EmailRewards");
			} catch (JSONException e) {

			}
			try {
				rewardNotifications = jsonObject
						.getBoolean("RewardNotifications");
			} catch (JSONException e) {

			}
		} catch (JSONException e2) {

		}

		// Reached both after a full read and after a top-level parse failure, so callers can't
		// tell these apart from the return value.
		return this;
	}

}
