/*
 * Defines the UpdateDevicePin service call. The Request carries a device PIN and a password, and
 * the Response adds no fields.
 */
package sdk.contentdirect.webservice.message;

public class UpdateDevicePin {
    private static String serviceName = "UpdateDevicePin";

    public static Request createEmptyRequest() {
        return new UpdateDevicePin().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() { ServiceName = serviceName; }
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        /**
         * Both values are plain String fields that stay null until assigned.
         */
        public String DevicePin;
        public String Password;

        @Override
        public Response getEmptyResponse() {
            return new UpdateDevicePin.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }
    }
}
