/*
 * Request and response messages for the CreateHousehold service. Both carry a HouseholdThumbnail,
 * and both stamp the same static service name. createEmptyRequest builds the inner Request through
 * a new outer instance.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.HouseholdThumbnail;

/**
 * <p>
 * 	
 *		Creates a new household for a subscriber.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CreateHousehold
    {
    private static String serviceName = "CreateHousehold";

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

        /**
         * The household to create, sent as the request body.
         */
        public HouseholdThumbnail Household;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            ServiceName = serviceName;
            }

        public HouseholdThumbnail Household;
        }

    // The Request is a non-static inner class, so a new CreateHousehold instance is created just
    // to construct it.
    public static Request createEmptyRequest()
        {
        return (new CreateHousehold()).new Request();
        }
    }
