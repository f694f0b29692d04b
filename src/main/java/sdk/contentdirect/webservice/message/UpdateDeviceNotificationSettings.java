/*
 * Defines the UpdateDeviceNotificationSettings service call. The Request sends a device token and
 * an Enabled flag. The Response holds a ContextId and an Enabled value.
 */
package sdk.contentdirect.webservice.message;

public class UpdateDeviceNotificationSettings {
    private static String serviceName = "UpdateDeviceNotificationSettings";

    public static Request createEmptyRequest() {
        return new UpdateDeviceNotificationSettings().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public String ContextId;
        public Boolean Enabled;
    }

    /**
     * Extends CoreRequestBase with no type argument; the overrides below still name this file's
     * Response.
     */
    public class Request extends CoreRequestBase {

        public Request() {
            super(serviceName);
        }

        public String DeviceToken;
        /**
         * A boxed Boolean, null until set; the Response has a Boolean field of the same name.
         */
        public Boolean Enabled;

        @Override
        public Response getEmptyResponse() {
            return new UpdateDeviceNotificationSettings.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }
    }
}
