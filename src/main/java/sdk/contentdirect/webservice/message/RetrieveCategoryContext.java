/*
 * Request/response pair for the RetrieveCategoryContext service. The Request adds no fields of its
 * own, and the Response lists the ids of categories that do not qualify. Both take their service
 * name from one static field.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

public class RetrieveCategoryContext {
    private static String serviceName = "RetrieveCategoryContext";

    public static Request createEmptyRequest() {
        // Request is an inner, non-static class, hence the throwaway outer instance.
        return (new RetrieveCategoryContext()).new Request();
    }

    public class Request extends CoreRequestBase<RetrieveCategoryContext.Response> {

        public Request() {
            super(RetrieveCategoryContext.serviceName);
        }

        @Override
        public Class<RetrieveCategoryContext.Response> getResponseClass() {
            return RetrieveCategoryContext.Response.class;
        }
        /**
         * The Request declares no fields, so only inherited base settings are sent.
         */
        @Override
        public RetrieveCategoryContext.Response getEmptyResponse() {return new RetrieveCategoryContext.Response();}
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveCategoryContext.serviceName;
        }


        /**
         * A value that indicates which categories have no associated entitlements(or are inactive/deleted)
         */
        public List<Integer> NonQualifiedCategoryIds;
    }

}
