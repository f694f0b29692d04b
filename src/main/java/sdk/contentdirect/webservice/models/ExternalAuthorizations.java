/*
 * Same fields as ExternalAuthorization, but TokenActive and Provider are primitives, defaulting to
 * false and 0 when unset.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class ExternalAuthorizations {
	public String ContextData;
	public Integer Id;
	public Date Expiration;
	public String SubscriberExternalReference;
	public boolean TokenActive;
	public int Provider;
	public String Token;
}
