package sdk.contentdirect.webservice.message;

import java.util.List;

/**
 * <p>
 * 	
 *		Applies a redemption code to the active subscriber.	This call will return a list of valid and invalid redemption codes.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class ApplyCoupon
    {
    private static String serviceName = "ApplyCoupon";

    // Inner class; create it through createEmptyRequest, which supplies the outer instance.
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
         * Several codes can be sent in one call.
         */
        public List<String> RedemptionCodes;
        public Integer SubscriptionId;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            // Matches the request's service name.
            ServiceName = serviceName;
            }
        }

    // Builds a throwaway outer instance so the inner Request can be created.
    public static Request createEmptyRequest()
        {
        return (new ApplyCoupon()).new Request();
        }
    }
