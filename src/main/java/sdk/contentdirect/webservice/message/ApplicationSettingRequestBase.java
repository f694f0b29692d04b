/*
 * Base for application-setting requests whose URL path starts with the request name and SystemId,
 * then adds Language, DeviceType and DistributionChannel segments, each only when non-empty.
 */
package sdk.contentdirect.webservice.message;

/**
 * <p>
 * Request base for all application setting specific requests.
 * </p>
 * 
 */
public class ApplicationSettingRequestBase extends WebServicesRequestBase
	{
	public ApplicationSettingRequestBase(final String requestName)
		{
		super(requestName);
		}

	@Override
	public Class getResponseClass()
		{
		return null;
		}

	public String getBaseUrl()
		{
		String baseUrl = RequestName + "/SystemId/" + SystemId;

		// Each of these fields must be non-null, since isEmpty is called on it directly.
		if (!Language.isEmpty())
			{
			baseUrl += "/Language/" + Language;
			}

		if (!DeviceType.isEmpty())
			{
			baseUrl += "/DeviceType/" + DeviceType;
			}

		if (!DistributionChannel.isEmpty())
			{
			baseUrl += "/DistributionChannel/" + DistributionChannel;
			}

		return baseUrl;
		}
	}
