/*
 * Declares the SearchContentViews call, which returns paged content views. The request keeps its
 * sort field, sort direction and status as private integer codes behind enum getters and setters.
 * Each access converts through Enumerations.
 */
package sdk.contentdirect.webservice.message;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.webservice.models.ContentView;
import sdk.contentdirect.webservice.models.EntityType;
import sdk.contentdirect.webservice.util.Enumerations;

public class SearchContentViews
{
    private static String SERVICE_NAME = "SearchContentViews";

    public class Response extends CoreResponseBase
    {
        public Response(){ServiceName = SERVICE_NAME;}

        public List<ContentView> ContentViews;
        public Integer PageCount;
        public Integer RecordCount;
    }
    public class Request extends CoreRequestBase<Response>
    {
        public Request()
        {
            super(SERVICE_NAME);
            // Defaults for a new request: ineligible views are excluded, contexts are included and
            // results are rolled up. The paging fields stay null.
            ExcludeIneligible = true;
            IncludeContexts = true;
            RollUp = true;
        }

        /**
         * Initialized empty so entity types can be added without a null check.
         */
        public List<EntityType> EntityTypesToInclude = new ArrayList<EntityType>();

        public Boolean ExcludeIneligible;
        public Boolean IncludeContexts;
        public Integer PageNumber;
        public Integer PageSize;
        public Boolean RollUp ;

        private Integer sortByCode;
        /**
         * Converts the stored code back to an enum with getEnum on every read; nothing is cached.
         */
        public Enumerations.SearchContentViewsSortByEnum getSortBy() { return  Enumerations.SearchContentViewsSortByEnum.getEnum(sortByCode);  }
        /**
         * Stores only the enum's numeric value. A null argument throws NullPointerException, so
         * this setter can set the sort but not clear it.
         */
        public void setSortBy(Enumerations.SearchContentViewsSortByEnum value) { sortByCode = value.getValue();  }

        private Integer sortDirectionCode;
        public Enumerations.SortDirectionEnum getSortDirection() { return Enumerations.SortDirectionEnum.getEnum(sortDirectionCode);  }
        public void setSortDirection(Enumerations.SortDirectionEnum value) { this.sortDirectionCode = value.getValue();  }

        private Integer statusCode;
        public Enumerations.ContentViewStatusEnum getStatus() { return  Enumerations.ContentViewStatusEnum.getEnum(statusCode);  }
        public void setStatus(Enumerations.ContentViewStatusEnum value) {statusCode = value.getValue();  }

        @Override
        public Response getEmptyResponse() { return new Response(); }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }

    public static Request createEmptyRequest() { return new SearchContentViews().new Request(); }
}
