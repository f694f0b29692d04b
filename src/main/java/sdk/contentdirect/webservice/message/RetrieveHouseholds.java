/*
 * Defines the RetrieveHouseholds request and response pair: the request sends an IncludeRemoved
 * flag and the response receives a list of households, both tagged with the same service name.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Household;

public class RetrieveHouseholds {

	private static String serviceName = "RetrieveHouseholds";

	public static Request createEmptyRequest() {
		return new RetrieveHouseholds().new Request();
	}

	public class Response extends CoreResponseBase {

		public Response() {
			ServiceName = serviceName;
		}

		public List<Household> Households;
	}

	public class Request extends CoreRequestBase<Response> {

		public Request() {
			super(serviceName);
		}

		@Override
		public Response getEmptyResponse() {
			return new RetrieveHouseholds.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveHouseholds.Response.class;
		}
		
		/**
		 * A primitive, so it is false whenever it is never set.
		 */
		public boolean IncludeRemoved;
	}

}
