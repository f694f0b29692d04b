/*
 * Plain data holder for one field of an external type instance: its id, field code and string
 * value.
 */
package sdk.contentdirect.webservice.models;

public class ExternalTypeInstanceField
{
	public long Id;
	
	public Integer ExternalTypeFieldCode;
	
	public String FieldValue;
}
