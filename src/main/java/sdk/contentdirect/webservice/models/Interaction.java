/*
 * Plain data holder for a recorded interaction: its ids and context ids, creation time,
 * description, type, changed properties and raw context data.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class Interaction
{
	public Integer ContextId;

	public Date Created;

	public String Description;

	public Integer Id;

	public Integer ModelContextId;

	public java.util.List<InteractionProperty> Properties;

	public Integer SubcontextId;

	public int Type;
	
	public String ContextData;
}
