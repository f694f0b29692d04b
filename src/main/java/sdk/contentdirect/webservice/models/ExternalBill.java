/*
 * Plain holder for external billing account details, a type code, currency and free-form bill
 * data.
 */
package sdk.contentdirect.webservice.models;

public class ExternalBill {
	public String AccountNumber;
	public String AuthorizationChallenge;
	public Integer Type;
	public String Currency;
	public String ExternalBillData;
	public String PhoneNumber;
	public String NameOnAccount;
}
