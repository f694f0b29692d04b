/*
 * User record with a username, user id and its list of UvPolicy entries.
 */
package sdk.contentdirect.webservice.models;

public class UvUser {
	
	public String Username;
	
	public String UserId;
	
	public java.util.List<UvPolicy> Policies;

}
