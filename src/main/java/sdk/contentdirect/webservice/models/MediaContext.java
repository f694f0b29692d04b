/*
 * Plain data holder that pairs a media id with a rating.
 */
package sdk.contentdirect.webservice.models;

public class MediaContext
{
	public Integer Id;
	public Float Rating;
}
