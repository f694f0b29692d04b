/*
 * Builds discretionary discount metadata requests: the request holds optional filters, turns them
 * into name/value path segments for the URL, and names a Response class that receives a list of
 * discount thumbnails.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.DiscountThumbnail;

public class RetrieveDiscretionaryDiscountsMetadata {

	private static String serviceName = "DiscretionaryDiscounts";
	
	public static Request createEmptyRequest() {
		return new RetrieveDiscretionaryDiscountsMetadata().new Request();
	}

	public class Response extends MetadataResponseBase {

		public Response() {
			this.ServiceName = RetrieveDiscretionaryDiscountsMetadata.serviceName;
		}
		
		public List<DiscountThumbnail> Discounts;
	}
	
	public class Request extends MetadataRequestBase<Response> {

		public Request() {
			super(RetrieveDiscretionaryDiscountsMetadata.serviceName);
		}

		@Override
		public Response getEmptyResponse() {
			return new Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return Response.class;
		}
		
		public Integer BrandableCurrency;
		
		public Integer ChargeTypeMask;
		
		public String Currency;
		
		@Override
		public String getRequestKey() {
			// Joins the request name, an underscore, the charge type mask and the currency, with
			// no separator between the last two; e.g. mask 3 and currency USD give
			// RequestName_3USD. BrandableCurrency and the other filters do not affect the key.
			return RequestName + "_" + ChargeTypeMask.toString() + Currency;
		}

		@Override
		public String GetRequestUrl() {
			// Each filter adds a segment only when set, and string filters must also be non-empty,
			// in this fixed order; e.g. SystemId 5 with only ChargeTypeMask 2 gives
			// DiscretionaryDiscounts/SystemId/5/ChargeTypeMask/2.
			String result = RetrieveDiscretionaryDiscountsMetadata.serviceName + "/SystemId/" + this.SystemId;

			if (Language != null && !Language.isEmpty())
				result += "/Language/" + Language;

			if (DeviceType != null && !DeviceType.isEmpty())
				result += "/DeviceType/" + DeviceType;

			if (DistributionChannel != null && !DistributionChannel.isEmpty())
				result += "/DistributionChannel/" + DistributionChannel;

			if (BrandableCurrency != null)
				result += "/BrandableCurrency/" + BrandableCurrency;
			
			if (ChargeTypeMask != null)
				result += "/ChargeTypeMask/" + ChargeTypeMask;
			
			if (Currency != null && !Currency.isEmpty())
				result += "/Currency/" + Currency;

			return result;
		}
	}
}
