/*
 * Declares the RetrieveSubscriberContext request, which adds no fields to its base. The response
 * carries the context id, home and location countries, preferred language and guidance rating
 * category ids.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

public class RetrieveSubscriberContext
{
    private static String SERVICE_NAME = "RetrieveSubscriberContext";

    public class Response extends CoreResponseBase
    {
        /**
         * Sets the inherited ServiceName so the response reports the same service as its request.
         */
        public Response(){ServiceName = SERVICE_NAME;}
        public String ContextId;
        public List<Integer> GuidanceRatingsCategories;
        public String HomeCountry;
        public String LocationCountry;
        public String PreferredLanguage;
    }

    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}

        @Override
        public Response getEmptyResponse() { return new Response(); }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }

    public static Request createEmptyRequest() { return new RetrieveSubscriberContext().new Request(); }

}
