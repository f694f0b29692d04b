package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Address;
import sdk.contentdirect.webservice.models.Credentials;
import sdk.contentdirect.webservice.models.HouseholdMemberPrivileges;
import sdk.contentdirect.webservice.models.HouseholdThumbnail;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.Subscriber;

/**
 * <p>
 * 	
 *		Creates a new leaf subscriber (NOT household member or owner)	When a household id is supplied without member permissions, a new household owner subscriber is created.  When a household id is supplied and member permissions are supplied, a member subscriber is created for the given household.	When the login property of the subscriber is set using the Subscriber_2 object (to be deprecated and use Credential object for ID/Password info - backwards compatibility will be provided), the login must be unique for this system.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CreateSubscriber
    {
    private static String serviceName = "CreateSubscriber";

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

        public Subscriber Subscriber;
        /**
         * A household id without Privileges gives an owner subscriber; with Privileges it gives a
         * member of that household.
         */
        public Integer HouseholdId;
        public HouseholdMemberPrivileges Privileges;
        public HouseholdThumbnail Household;
        /**
         * The field name is spelled as it stands; renaming it would change the serialized field
         * name.
         */
        public List<Address> Addrresses;
        public Credentials Credentials;
        public List<PaymentInstrument> PaymentInstruments;
        /**
         * A primitive, so it is always sent, as false unless set.
         */
        public boolean AutoLogin;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            // The response has no fields of its own beyond the base.
            ServiceName = serviceName;
            }
        }

    // Builds a throwaway outer instance so the inner Request can be created.
    public static Request createEmptyRequest()
        {
        return (new CreateSubscriber()).new Request();
        }
    }
