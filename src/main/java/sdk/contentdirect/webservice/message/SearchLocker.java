package sdk.contentdirect.webservice.message;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.models.LockerItem;

/**
 * Locker search. Most filters are nullable Integers, so they can be left unset.
 */
public class SearchLocker
{
    private static String SERVICE_NAME = "SearchLocker";

    //region Response
    public class Response extends CoreResponseBase
    {
        public Response(){ServiceName = SERVICE_NAME;}

        public String ContextId;
        public List<LockerItem> LockerItems;
        public Integer PageCount;
        public Integer RecordCount;
    }
    //endRegion

    //region Request Classes
    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}

        /**
         * Primitive booleans are always sent and default to false, while the boxed fields can stay
         * null.
         */
        public boolean CategoriesAsFacets;
        public List<Integer> Categories;
        public Integer ContentProgressFilter;
        public Integer DeliveryCapability;
        public Integer DeliveryCapabilityGroupCode;
        public Integer LockerSource;
        public boolean IncludeEntitlementContext;
        public boolean IncludePreferences;
        public boolean IncludeViewingContext;
        /**
         * java.util.Date is used. How it is serialized depends on the serializer in use.
         */
        public Date ModifiedSince;
        public Integer PageNumber;
        public Integer PageSize;
        public String SearchString;
        public Integer SortBy;
        public Integer SortDirection;
        public String StartsWith;
        public Integer StatusFilter;
        @Override
        public Response getEmptyResponse() { return new Response(); }
        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }
    //endRegion

    public static Request createEmptyRequest() { return new SearchLocker().new Request(); }
}
