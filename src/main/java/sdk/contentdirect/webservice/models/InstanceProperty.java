/*
 * Plain data holder that describes one instance property: its name, description, type, options,
 * reference code, and flags for required and visible.
 */
package sdk.contentdirect.webservice.models;

public class InstanceProperty
{
	public String Description;

	public Integer Id;

	public String Name;

	public java.util.List<String> Options;

	public Integer ReferenceCode;

	public boolean Required;

	public boolean SubscriberVisible;

	public Integer Type;
}
