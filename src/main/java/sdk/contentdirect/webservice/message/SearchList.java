/*
 * Declares the SearchList call for one list, chosen by Id or ExternalReference, with paging, sort
 * and filter options. The response returns that list with its product thumbnails and product
 * contexts.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.List;
import sdk.contentdirect.webservice.models.ProductContext;
import sdk.contentdirect.webservice.models.ProductThumbnail;
import sdk.contentdirect.webservice.util.Enumerations;

public class SearchList
{
    /**
     * Protected, so subclasses can reuse the service name.
     */
    protected static String SERVICE_NAME = "SearchList";

    public class Response extends CoreResponseBase
    {
        public Response() { ServiceName = SERVICE_NAME; }
        public String ContextId;
        /**
         * List here is the imported model type, not java.util.List. That is why the collection
         * fields below spell out java.util.List in full.
         */
        public List List;
        public Integer PageCount;
        public java.util.List<ProductContext> ProductContexts;
        public java.util.List<ProductThumbnail> Products;
        public Integer RecordCount;
    }

    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}
        public String ExternalReference;
        /**
         * A Long, wider than the Integer ids used by the other requests shown here.
         */
        public Long Id;
        public Boolean IncludeEntitlementContext;
        public Boolean IncludePreferences;
        public Boolean IncludeViewingContext;
        public Enumerations.SearchListFilter Filter;
        public Integer PageNumber;
        public Integer PageSize;
        public Integer SortBy;
        public Integer SortDirection;
        public Integer Type;
        @Override
        public Response getEmptyResponse() { return new Response(); }
        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }

    public static Request createEmptyRequest() { return new SearchList().new Request(); }

}
