/*
 * Defines the UpdateSubscriber service call: the Request sends a Subscriber, and the Response
 * holds one.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Subscriber;

public class UpdateSubscriber {
    private static String serviceName = "UpdateSubscriber";

    public static Request createEmptyRequest() {
        return new UpdateSubscriber().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public Subscriber Subscriber;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        @Override
        public Response getEmptyResponse() {
            return new UpdateSubscriber.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        /**
         * Uses the same Subscriber type as the Response field; it starts null.
         */
        public Subscriber Subscriber;
    }
}
