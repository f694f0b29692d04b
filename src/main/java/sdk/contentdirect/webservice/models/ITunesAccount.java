/*
 * Plain data holder for an iTunes transaction receipt and a user name.
 */
package sdk.contentdirect.webservice.models;

public class ITunesAccount
{
	public String TransactionReceipt;

	public String UserName;
}
