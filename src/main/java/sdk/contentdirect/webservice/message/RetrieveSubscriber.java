/*
 * Declares the RetrieveSubscriber request and response. The request adds no fields of its own, and
 * the response holds a single Subscriber.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Subscriber;

public class RetrieveSubscriber
{
    private static String SERVICE_NAME = "RetrieveSubscriber";

    public class Response extends CoreResponseBase
    {
        public Response()
        {
            ServiceName = SERVICE_NAME;
        }
        public Subscriber Subscriber;
   }

    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}

        @Override
        public Response getEmptyResponse() { return new Response(); }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }

    }

    /**
     * Request is a non-static inner class, so a throwaway outer instance is needed to construct
     * it.
     */
    public static Request createEmptyRequest() { return new RetrieveSubscriber().new Request(); }

}
