/*
 * Defines the UpdateSubscriberContentProgress service call on the WebServicesRequestBase and
 * WebServicesResponseBase classes rather than the Core ones. The Request reports progress seconds,
 * the viewed product and pricing plan ids, and the completion flags. The Response adds no fields.
 */
package sdk.contentdirect.webservice.message;

public class UpdateSubscriberContentProgress {
    private static String serviceName = "UpdateSubscriberContentProgress";

    public static Request createEmptyRequest() {
        return new UpdateSubscriberContentProgress().new Request();
    }

    public class Response extends WebServicesResponseBase {
        public Response() { ServiceName = serviceName; }
    }

    public class Request extends WebServicesRequestBase<Response> {
        public Request() { super(serviceName); }

        @Override
        public Response getEmptyResponse() {
            return new UpdateSubscriberContentProgress.Response();
        }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }

        public Integer ProgressSeconds;
        public boolean StreamingComplete;
        public String ViewContentReference;
        /**
         * These primitive ints default to 0, so an id left unset cannot be told apart from 0;
         * ProgressSeconds, being boxed, stays null instead.
         */
        public int ViewedPricingPlanId;
        public int ViewedProductId;
        public boolean ViewingComplete;
    }
}
