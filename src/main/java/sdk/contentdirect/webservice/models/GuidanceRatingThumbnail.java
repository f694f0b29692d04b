/*
 * Plain data holder that sums up a guidance rating by its category, code and names.
 */
package sdk.contentdirect.webservice.models;

public class GuidanceRatingThumbnail
{
	public Integer CategoryCode;
	public String CategoryName;
	public Integer Code;
	public String ExternalCode;
	public String Name;
}
