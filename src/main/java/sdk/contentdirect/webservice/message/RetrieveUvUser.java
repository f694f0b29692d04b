/*
 * Declares the RetrieveUvUser request, which adds nothing to its base, and the response that
 * returns the UvAccount and the UvUser together.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.UvAccount;
import sdk.contentdirect.webservice.models.UvUser;

public class RetrieveUvUser
{
    private static String SERVICE_NAME = "RetrieveUvUser";

    public class Response extends CoreResponseBase
    {
        public Response() { ServiceName = SERVICE_NAME; }
        public UvAccount UvAccount;
        public UvUser User;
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
     * Builds a throwaway outer instance, because Request is a non-static inner class and needs one
     * to exist.
     */
    public static Request createEmptyRequest() { return new RetrieveUvUser().new Request(); }
}
