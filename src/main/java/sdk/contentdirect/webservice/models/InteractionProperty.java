/*
 * Plain data holder for one property of an interaction: its name, original and new values, and two
 * flags.
 */
package sdk.contentdirect.webservice.models;

public class InteractionProperty
{	
	public boolean Changed;
	public boolean DateTime;
	public String Name;
	public String New;
	public String Original;
}
