package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.ExternalReference;
import sdk.contentdirect.webservice.models.PhysicalDevice;
import sdk.contentdirect.webservice.models.SessionSummary;

/**
 * Message wrapper for RegisterDevice. It can also open a session, as controlled by CreateSession.
 */
public class RegisterDevice {
    private static String serviceName = "RegisterDevice";

    public static Request createEmptyRequest() {
        // The inner Request needs an enclosing RegisterDevice instance.
        return (new RegisterDevice()).new Request();
    }

    public class Request extends CoreRequestBase<RegisterDevice.Response> {

        public Request() {
            super(RegisterDevice.serviceName);
        }

        @Override
        public Class<RegisterDevice.Response> getResponseClass() {
            return RegisterDevice.Response.class;
        }
        @Override
        public RegisterDevice.Response getEmptyResponse() {return new RegisterDevice.Response();}
        /**
         * Defaults to true, so a session is requested unless the caller clears this flag.
         */
        public boolean CreateSession = true;

        /**
         * The name of the device being registered
         */
        public String Nickname;

        /**
         * The email address or nickname of the subscriber associated with the device
         */
        public String Login;

        /**
         * The password of the subscriber associated with the device
         */
        public String Password;

        /**
         * The device information for a physical device
         */
        public PhysicalDevice PhysicalDevice;

        /**
         * Holds a single ExternalReference object despite the plural name.
         */
        public ExternalReference ExternalReferences;

        public String RendezvousCode;

        public String ExternalLogin;

        public String ExternalPassword;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RegisterDevice.serviceName;
        }


        /**
         * The session identifier returned by the call.
         */
        public String SessionId;
        public SessionSummary SessionSummary;
        public PhysicalDevice PhysicalDevice;

        /**
         * Gets the number of devices the user can add
         */
        public Integer RemainingDeviceAssociations;

        /**
         * Passed through as a raw string. Its format is not interpreted here.
         */
        public String ExternalData;
    }

}
