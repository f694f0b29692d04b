/*
 * Playback data for one media item: a content URL, a license request token and an ad provider type
 * code.
 */
package sdk.contentdirect.webservice.models;

public class ViewableMedia {

	
	public String ContentUrl;

	public String LicenseRequestToken;
	

	public Integer AdProviderType;
	

	public Integer MediaId;
}
