/*
 * Plain data holder for a gift card's account number, balance, currency names and type.
 */
package sdk.contentdirect.webservice.models;

public class GiftCard 
{
	public String AccountNumber;
	public Float Balance;
	public String BrandableCurrency;
	public String Currency;
	public Integer Type;
	public String TypeName;
}
