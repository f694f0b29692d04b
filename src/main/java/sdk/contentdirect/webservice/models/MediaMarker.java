/*
 * Plain data holder for a marker's id, its position, and its external configuration, which Media
 * scans for captions.
 */
package sdk.contentdirect.webservice.models;

public class MediaMarker
{
	public ExternalTypeInstance ExternalConfiguration;
	public Long Id;
	public Integer PositionFrames;
	public Integer PositionSeconds;
}
