package sdk.contentdirect.webservice.models;

/**
 * Plain data holder for electronic check details; every field may be null.
 */
public class ECheck {
	public String AccountNumber;
	public String RoutingNumber;
	public String PhoneNumber;
}
