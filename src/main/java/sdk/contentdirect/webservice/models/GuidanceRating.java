/*
 * Plain data holder for one guidance rating: its category code, names, description and value.
 */
package sdk.contentdirect.webservice.models;

public class GuidanceRating
{
	public Integer CategoryCode;
	public String Description;
	public String ExternalName;
	public String Name;
	public Integer Value;
}
