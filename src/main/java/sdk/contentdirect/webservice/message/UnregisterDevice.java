/*
 * Defines the UnregisterDevice service call as a request/response pair. The only input is a flag,
 * and the Response holds an ExternalData string.
 */
package sdk.contentdirect.webservice.message;

public class UnregisterDevice {
    private static String serviceName = "UnregisterDevice";

    public static Request createEmptyRequest() {
        return new UnregisterDevice().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() { ServiceName = serviceName; }
        public String ExternalData;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        /**
         * A primitive, so it stays false unless a caller sets it.
         */
        public boolean IncludeExternalData;

        @Override
        public Response getEmptyResponse() {
            return new UnregisterDevice.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }
    }
}
