/*
 * Request/response pair for the RetrieveDevicePinStatus service. The Request adds no fields, and
 * the Response reports whether the device has a PIN.
 */
package sdk.contentdirect.webservice.message;

public class RetrieveDevicePinStatus {
    private static String serviceName = "RetrieveDevicePinStatus";

    public static Request createEmptyRequest() {
        // Request is an inner, non-static class, so a throwaway outer instance is created.
        return (new RetrieveDevicePinStatus()).new Request();
    }

    public class Request extends CoreRequestBase<RetrieveDevicePinStatus.Response> {

        public Request() {
            super(RetrieveDevicePinStatus.serviceName);
        }

        @Override
        public Class<RetrieveDevicePinStatus.Response> getResponseClass() {
            return RetrieveDevicePinStatus.Response.class;
        }
        @Override
        public RetrieveDevicePinStatus.Response getEmptyResponse() {return new RetrieveDevicePinStatus.Response();}
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveDevicePinStatus.serviceName;
        }

        /**
         * A primitive, so it reads false until a reply sets it.
         */
        public boolean HasDevicePin;
    }

}
