/*
 * Plain data holder that sums up a household with no member list, lock flag or status fields.
 */
package sdk.contentdirect.webservice.models;

public class HouseholdThumbnail
{
	public boolean AutomaticallyShareEntitlements;
	public boolean AutomaticallyUnshareEntitlements;
	public Integer HeadOfHouseholdSubscriberId;
	public Integer Id;
	public String Name;
}
