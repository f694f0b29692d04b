/*
 * Bank account and bank address details for a direct debit, with the type kept as a private
 * Integer code reachable only through the enum accessors.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

public class DirectDebit {
	private Integer Type;
	public String BankCode;
	public String AccountNumber;
	public String Iban;
	public String NameOnAccount;
	public String PhoneNumber;
	public String BankName;
	public String BankAddressLineOne;
	public String BankAddressLineTwo;
	public String BankCity;
	public String BankCounty;
	public String BankPostalCode;

	public Enumerations.DirectDebitTypeEnum getType() {
		return Enumerations.DirectDebitTypeEnum.getEnum(Type);
	}

	/**
	 * A null value throws NullPointerException when getValue is called.
	 */
	public void setType(Enumerations.DirectDebitTypeEnum value) {
		Type = value.getValue();
	}
}
