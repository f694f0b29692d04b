/*
 * Plain holder for a device type code with display names, descriptions and image URLs.
 */
package sdk.contentdirect.webservice.models;

public class DeviceMetadata {
	public Integer DeviceType;
	public String Name;
	public String Description;
	public String ShortDescription;
	public String SnippetDescription;
	public String ImageUrl;
	public String DetailImageUrl;
	public String ThumbnailUrl;
}
