package sdk.contentdirect.webservice.models;

/**
 * A single Google account object containing the purchase token.
 */
public class GooglePlayAccount
{
	/**
	 * Token identifying the purchase made through Google Play.
	 */
	public String PurchaseToken;
}
