/*
 * Plain data holder for one household member's name, subscriber id and list of privileges.
 */
package sdk.contentdirect.webservice.models;

public class HouseholdMember
{
	public String FirstName;
	public String LastName;
	public java.util.List<HouseholdMemberPrivileges> Privileges;
	public Integer SubscriberId;
}
