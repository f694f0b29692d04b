/*
 * Plain data holder for a household: its sharing flags, head subscriber, lock flag, status and
 * member list.
 */
package sdk.contentdirect.webservice.models;

public class Household
{
	public boolean AutomaticallyShareEntitlements;
	public boolean AutomaticallyUnshareEntitlements;
	public Integer HeadOfHouseholdSubscriberId;
	public Integer Id;
	public boolean Locked;
	public java.util.List<HouseholdMember> Members;
	public String Name;
	public Integer Status;
	public String StatusName;
}
