/*
 * Card details in public fields; the type is stored as an Integer code and read or written as an
 * enum.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

public class CreditCard {
	public Integer Type;
	public String AccountNumber;
	public String Cvv;
	public String ExpirationMonth;
	public String ExpirationYear;
	public String NameOnCard;
	public String PhoneNumber;

	public Enumerations.CreditCardTypeEnum getType() {
		return Enumerations.CreditCardTypeEnum.getEnum(Type);
	}

	/**
	 * A null value throws NullPointerException when getValue is called.
	 */
	public void setType(Enumerations.CreditCardTypeEnum value) {
		Type = value.getValue();
	}
}
