/*
 * Plain data holder shaped like List but without the item list: name, comments, timestamps,
 * status, type and reference.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class ListThumbnail
{
	public String Comments;

	public Date Created;

	public String ExternalReference;

	public Long Id;

	public Date Modified;

	public String Name;

	public Status Status;

	public Integer Type;
}
