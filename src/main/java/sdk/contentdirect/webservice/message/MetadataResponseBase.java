/*
 * Empty base type that metadata responses extend, kept separate from CoreResponseBase.
 */
package sdk.contentdirect.webservice.message;

public abstract class MetadataResponseBase
	extends WebServicesResponseBase
{
}
