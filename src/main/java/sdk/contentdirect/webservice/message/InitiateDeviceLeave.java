/*
 * Request/response pair for the InitiateDeviceLeave service. createEmptyRequest yields a Request
 * that callers fill with DeviceId, AuthenticationKey and ExternalReference. Its getResponseClass
 * and getEmptyResponse tell the request machinery to read the reply into a Response, which carries
 * LeaveTrigger.
 */
package sdk.contentdirect.webservice.message;

public class InitiateDeviceLeave {
    private static String serviceName = "InitiateDeviceLeave";

    public static Request createEmptyRequest() {
        // Request is an inner, non-static class, so a throwaway outer instance is needed to
        // construct it.
        return (new InitiateDeviceLeave()).new Request();
    }

    public class Request extends CoreRequestBase<InitiateDeviceLeave.Response> {

        public Request() {
            super(InitiateDeviceLeave.serviceName);
        }

        @Override
        public Class<InitiateDeviceLeave.Response> getResponseClass() {
            return InitiateDeviceLeave.Response.class;
        }
        @Override
        public InitiateDeviceLeave.Response getEmptyResponse() {return new InitiateDeviceLeave.Response();}
        public String DeviceId;
        public String AuthenticationKey;
        public String ExternalReference;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            // Stamps the same service name the Request was built with, so a reply can be matched
            // to its call.
            ServiceName = InitiateDeviceLeave.serviceName;
        }

        public String LeaveTrigger;
    }

}
