/*
 * Defines the request and response pair for the RetrieveDevices service, both tagged with the same
 * service name so their base classes share it.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.SubscriberDevice;

public class RetrieveDevices {

	private static String serviceName = "RetrieveDevices";

	public static Request createEmptyRequest() {
		// Request is an inner class, so a throwaway outer instance is needed to construct it.
		return new RetrieveDevices().new Request();
	}

	public class Response extends CoreResponseBase {

		public Response() {
			ServiceName = serviceName;
		}

		public List<SubscriberDevice> Devices;
		public Integer RemainingDeviceAssociations;
	}

	public class Request extends CoreRequestBase<Response> {

		public Request() {
			super(serviceName);
		}

		@Override
		public Response getEmptyResponse() {
			return new RetrieveDevices.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveDevices.Response.class;
		}

	}

}
