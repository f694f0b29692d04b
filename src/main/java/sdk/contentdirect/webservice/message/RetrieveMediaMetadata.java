/*
 * Defines a media metadata request that looks up one item by an optional Id, and a response
 * holding a single Media object.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Media;

public class RetrieveMediaMetadata {

	private static String serviceName = "Media";

	public static Request createEmptyRequest() {
		return new RetrieveMediaMetadata().new Request();
	}

	public class Response extends MetadataResponseBase {

		public Response() {
			ServiceName = serviceName;
		}

		public Media Media;
    }

	public class Request extends MetadataRequestBase<Response> {

		public Request() {
			super(serviceName);
		}

		@Override
		public Response getEmptyResponse() {
			return new Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return Response.class;
		}

		public Integer Id;

		@Override
		public String GetRequestUrl() {
			// With Id unset the URL is the base URL alone; Id 42 appends /Id/42.
			String result = getBaseUrl();

			if (Id != null)
				result += "/Id/" + Id;

			return result;
		}

    }
}
