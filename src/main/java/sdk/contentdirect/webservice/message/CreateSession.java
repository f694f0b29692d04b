package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.DeviceCredentials;
import sdk.contentdirect.webservice.models.OAuthCredentials;
import sdk.contentdirect.webservice.models.SessionSummary;
import sdk.contentdirect.webservice.models.SsoCredentials;
import sdk.contentdirect.webservice.models.XboxCredentials;

/**
 * <p>
 * 	
 *		Creates a new session for the specified login with the supplied password.  If no login is provided or if no login is found with the provided credentials, an anonymous session will be created.	Once a session is created it can only be used from the same IP address for which it was created.  If a new IP address is used, a new session must be created for that IP address.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CreateSession
    {
    private static String serviceName = "CreateSession";

    // Inner class; create it through createEmptyRequest.
    public class Request extends CoreRequestBase<Response>
        {
        public Request()
            {
            super(serviceName);
            }

        @Override
        public Response getEmptyResponse()
            {
            return new Response();
            }

        @Override
        public Class<Response> getResponseClass()
            {
            return Response.class;
            }

        @Deprecated
        public boolean IsAnon = false;
        /**
         * A primitive, so it defaults to false unless set.
         */
        public boolean FaultIfSubscriberNotFound;
        public String Login;
        public String Password;
        /**
         * Integer, so it stays null unless set.
         */
        public Integer SessionLevel;
        public DeviceCredentials DeviceCredentials;
        public XboxCredentials XboxCredentials;
        public OAuthCredentials OAuthCredentials;
        public SsoCredentials SsoCredentials;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            ServiceName = serviceName;
            }

        public List<Integer> GuidanceRatingsCategories;
        public String DeviceNickname;
        public String SessionId;
        public String Country;
        public SessionSummary SessionSummary;
        public Integer AuthenticationType;
        public String AuthenticationKey;
        public String ContextId;
        /**
         * A primitive, so it reads false when the reply leaves it out.
         */
        public boolean SubscriberCreated;
        }

    // Builds a throwaway outer instance so the inner Request can be created.
    public static Request createEmptyRequest()
        {
        return (new CreateSession()).new Request();
        }
    }
