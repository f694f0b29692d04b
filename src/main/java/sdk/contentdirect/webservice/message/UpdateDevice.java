/*
 * Defines the UpdateDevice service call: the Request sends a SubscriberDevice, and the Response
 * holds a SubscriberDevice.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.SubscriberDevice;

public class UpdateDevice {
    private static String serviceName = "UpdateDevice";

    public static Request createEmptyRequest() {
        return new UpdateDevice().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public SubscriberDevice SubscriberDevice;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        /**
         * The request field starts null and must be assigned before use; the Response has a field
         * of the same type.
         */
        public SubscriberDevice SubscriberDevice;

        @Override
        public Response getEmptyResponse() {
            return new UpdateDevice.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }
    }
}
