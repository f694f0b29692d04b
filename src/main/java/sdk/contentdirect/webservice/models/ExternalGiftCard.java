/*
 * Plain holder for a gift card's account, balance, currency, type code and external data.
 */
package sdk.contentdirect.webservice.models;

public class ExternalGiftCard {
	public String Currency;
	public Integer Balance;
	public Integer Type;
	public String AccountNumber;
	public String AuthorizationKey;
	public String ExternalData;
}
