/*
 * Base for metadata requests, whose URLs are built as paths from the request name and shared
 * settings.
 */
package sdk.contentdirect.webservice.message;

public abstract class MetadataRequestBase<R> extends WebServicesRequestBase<R>
{
	public MetadataRequestBase(String serviceName)
	{
		super(serviceName);
	}

	public String getBaseUrl()
	{
		String rc;

		// Each non-empty setting adds a name/value pair. For example, RequestName X, SystemId 7
		// and Language en, with the rest empty, give X/SystemId/7/Language/en.
		rc = RequestName + "/SystemId/" + SystemId;
		if( ! Language.isEmpty()) rc = rc + "/Language/" + Language;
		if( ! DeviceType.isEmpty()) rc = rc + "/DeviceType/" + DeviceType;
		if( ! DistributionChannel.isEmpty()) rc = rc + "/DistributionChannel/" + DistributionChannel;

		return rc;
	}
}
