/*
 * Plain data holder for Facebook account and order identifiers, all kept as strings.
 */
package sdk.contentdirect.webservice.models;

public class FacebookAccount
{
	public String ApplicationId;
	public String UserName;

	public String BuyerId;
	public String FacebookOrderId;
	public String ReceiverId;
	public String SignedRequest;
}
