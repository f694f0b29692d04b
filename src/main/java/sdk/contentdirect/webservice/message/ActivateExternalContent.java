package sdk.contentdirect.webservice.message;

/**
 * <p>
 * 	
 *		Links an external ID for a content type with a subscriber.  An example of this is used to link a Movies Anywhere ID or code with a subscriber account.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class ActivateExternalContent
    {
    private static String serviceName = "ActivateExternalContent";

    // An inner class, so it needs an enclosing instance; createEmptyRequest supplies a fresh one.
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
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            // Set from the same name as the request, so a response can be matched to its service.
            ServiceName = serviceName;
            }
        }

    // Use this instead of new Request(), which would need an outer instance.
    public static Request createEmptyRequest()
        {
        return (new ActivateExternalContent()).new Request();
        }
    }
