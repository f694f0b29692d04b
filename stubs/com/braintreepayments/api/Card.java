// Stand-in for Braintree's com.braintreepayments.api.Card: the card details to tokenize.
package com.braintreepayments.api;

/**
 * A card as entered.
 */
public class Card {
	private String number;
	private String expirationMonth;
	private String expirationYear;
	private String cvv;
	private String postalCode;
	private String cardholderName;
	private String streetAddress;
	private String extendedAddress;
	private String locality;
	private String region;
	private String countryCode;

	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public String getExpirationMonth() { return expirationMonth; }
	public void setExpirationMonth(String expirationMonth) { this.expirationMonth = expirationMonth; }
	public String getExpirationYear() { return expirationYear; }
	public void setExpirationYear(String expirationYear) { this.expirationYear = expirationYear; }
	public String getCvv() { return cvv; }
	public void setCvv(String cvv) { this.cvv = cvv; }
	public String getPostalCode() { return postalCode; }
	public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
	public String getCardholderName() { return cardholderName; }
	public void setCardholderName(String cardholderName) { this.cardholderName = cardholderName; }
	public String getStreetAddress() { return streetAddress; }
	public void setStreetAddress(String streetAddress) { this.streetAddress = streetAddress; }
	public String getExtendedAddress() { return extendedAddress; }
	public void setExtendedAddress(String extendedAddress) { this.extendedAddress = extendedAddress; }
	public String getLocality() { return locality; }
	public void setLocality(String locality) { this.locality = locality; }
	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getCountryCode() { return countryCode; }
	public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
}
