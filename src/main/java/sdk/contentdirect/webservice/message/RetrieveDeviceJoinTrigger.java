/*
 * Request/response pair for the RetrieveDeviceJoinTrigger service. The Request sends a DeviceId
 * and an AuthenticationKey, and the Response returns the JoinTrigger string. Both take their
 * service name from one static field.
 */
package sdk.contentdirect.webservice.message;

public class RetrieveDeviceJoinTrigger {
    private static String serviceName = "RetrieveDeviceJoinTrigger";

    public static Request createEmptyRequest() {
        // An outer instance is required because Request is an inner, non-static class.
        return (new RetrieveDeviceJoinTrigger()).new Request();
    }

    public class Request extends CoreRequestBase<RetrieveDeviceJoinTrigger.Response> {

        public Request() {
            super(RetrieveDeviceJoinTrigger.serviceName);
        }

        @Override
        public Class<RetrieveDeviceJoinTrigger.Response> getResponseClass() {
            return RetrieveDeviceJoinTrigger.Response.class;
        }
        @Override
        public RetrieveDeviceJoinTrigger.Response getEmptyResponse() {return new RetrieveDeviceJoinTrigger.Response();}
        /**
         * Both fields stay null unless a caller sets them.
         */
        public String DeviceId;
        public String AuthenticationKey;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveDeviceJoinTrigger.serviceName;
        }

        /**
         * Null when the reply carries no trigger.
         */
        public String JoinTrigger;
    }

}
