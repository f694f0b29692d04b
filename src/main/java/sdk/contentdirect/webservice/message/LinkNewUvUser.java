/*
 * Request/response pair for the LinkNewUvUser service. The Request carries the new user's
 * credentials, display name, country and accepted Policies. The Response reports whether linking
 * happened and the resulting ExternalAuthorizations. Both sides take their service name from the
 * one static field.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ExternalAuthorization;

public class LinkNewUvUser {
    /**
     * Shared by the Request constructor and Response.ServiceName, so renaming the service means
     * changing only this value.
     */
    private static String serviceName = "LinkNewUvUser";

    public static Request createEmptyRequest() {
        // Request is an inner, non-static class and needs an enclosing instance, hence the
        // throwaway outer object.
        return (new LinkNewUvUser()).new Request();
    }

    public class Request extends CoreRequestBase<LinkNewUvUser.Response> {

        public Request() {
            super(LinkNewUvUser.serviceName);
        }

        @Override
        public Class<LinkNewUvUser.Response> getResponseClass() {
            return LinkNewUvUser.Response.class;
        }
        @Override
        public LinkNewUvUser.Response getEmptyResponse() {return new LinkNewUvUser.Response();}
        public String Username;
        public String Email;
        public String Password;
        public String AccountDisplayName;
        public String AccountCountry;
        public List<String> Policies;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = LinkNewUvUser.serviceName;
        }


        public List<ExternalAuthorization> ExternalAuthorizations;
        /**
         * A primitive, so it reads false until the reply sets it.
         */
        public boolean Linked;
    }

}
