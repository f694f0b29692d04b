/*
 * Holds one external authorization token with its expiry, subscriber reference, active flag and
 * provider code.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class ExternalAuthorization {
	public String ContextData;
	public Integer Id;
	public Date Expiration;
	public String SubscriberExternalReference;
	public Boolean TokenActive;
	public String Token;
	public long Provider;
}
