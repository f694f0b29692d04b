/*
 * Plain data holder for a named list of items, with timestamps, status, type and an external
 * reference; this class is itself named List, so the standard collection type is written out in
 * full as java.util.List.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class List
{
	public String Comments;

	public Date Created;

	public String ExternalReference;

	public Long Id;

	public java.util.List<ListItem> Items;

	public Date Modified;

	public String Name;

	public Status Status;

	public Integer Type;
}
