/*
 * Account record with a display name, country, account id and its list of UvPolicy entries.
 */
package sdk.contentdirect.webservice.models;

public class UvAccount {
	
	public String DisplayName;
	
	public String Country;
	
	public String AccountId;
	
	public java.util.List<UvPolicy> Policies;

}
