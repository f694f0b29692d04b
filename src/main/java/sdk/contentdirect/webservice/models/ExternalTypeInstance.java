/*
 * Plain data holder: an id, an external type code and its list of fields, which Media reads when
 * it scans markers.
 */
package sdk.contentdirect.webservice.models;

public class ExternalTypeInstance
{
	public long Id;

	public int ExternalTypeCode;

	public java.util.List<ExternalTypeInstanceField> Fields;
}
