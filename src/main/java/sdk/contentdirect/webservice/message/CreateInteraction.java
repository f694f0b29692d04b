/*
 * Request and response messages for the CreateInteraction service. The request carries one
 * Interaction, and the response holds only the base fields plus its ServiceName.
 * createEmptyRequest supplies the outer instance that the inner Request needs.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Interaction;

/**
 * <p>
 * 	
 *		Creates a new 'interaction' for a subscriber.  These interactions can also be queried.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CreateInteraction
    {
    private static String serviceName = "CreateInteraction";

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
         * The interaction to record, sent as the request body.
         */
        public Interaction Interaction;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            ServiceName = serviceName;
            }
        }

    // Inner classes require an enclosing instance, hence the new CreateInteraction before new
    // Request.
    public static Request createEmptyRequest()
        {
        return (new CreateInteraction()).new Request();
        }
    }
