package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ChannelBrandThumbnail;
import sdk.contentdirect.webservice.models.ProductThumbnail;

/**
 * Metadata request for a single channel brand, under the service name "ChannelBrand".
 */
public class RetrieveChannelBrandMetadata
{
	private static String serviceName = "ChannelBrand";

	public static Request createEmptyRequest()
	{
		// An outer instance is needed to create the inner Request.
		return (new RetrieveChannelBrandMetadata()).new Request();
	}

	public class Request extends MetadataRequestBase<RetrieveChannelBrandMetadata.Response>
	{
		public Request()
		{
			super(RetrieveChannelBrandMetadata.serviceName);
		}

		@Override
		public RetrieveChannelBrandMetadata.Response getEmptyResponse() {return new RetrieveChannelBrandMetadata.Response();}
		@Override
		public Class<RetrieveChannelBrandMetadata.Response> getResponseClass() {
			return RetrieveChannelBrandMetadata.Response.class;
		}
		@Override
		public String getRequestKey() {
			// Uses Id when it is set; otherwise the key is built from ExternalId.
			if (Id == null)
			{
				return RequestName + "_ExternalId_" + ExternalId;
			}
			return RequestName + "_" + Id.toString();
		}
		@Override
		public String GetRequestUrl()
		{
			String rc = getBaseUrl();

			if ((ExternalId != null) && (ExternalId.isEmpty() == false))
			{
				rc += "/ExternalId/" + ExternalId;
			}
			if (Id != null)
			{
				rc += "/Id/" + Id;
			}

			return rc;
		}



		/**
		 * The unique identifier of the channel brand being queried
		 */
		public Integer Id;

		/**
		 * The external identifier of the channel brand being queried
		 */
		public String ExternalId;

		/**
		 * The type of external identifier used for the channel brand being queried
		 */
		public String ChannelBrandExternalReferenceType;

		/**
		 * The external identifier of the channel brand being queried
		 */
		public String ChannelBrandExternalReference;

	}
	

	public class Response extends MetadataResponseBase
	{
		public Response()
		{
			super();
			ServiceName = RetrieveChannelBrandMetadata.serviceName;
		}

		public ChannelBrandThumbnail ChannelBrand;

		public List<ProductThumbnail> ProductThumbnail;
	}
}
