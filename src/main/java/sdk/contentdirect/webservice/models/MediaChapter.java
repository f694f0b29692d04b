/*
 * Plain data holder for one chapter: its title, description, thumbnail URL and position in frames
 * and in seconds.
 */
package sdk.contentdirect.webservice.models;

public class MediaChapter
{
	public String Description;
	public Integer PositionFrames;
	public Integer PositionSeconds;
	public String ThumbnailUrl;
	public String Title;
}
