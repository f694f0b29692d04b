/*
 * Declares the SearchProductsByChannel call, which pages through product thumbnails and pricing
 * plans for one channel Identifier. The request can also carry an optional segmentation context.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.Identifier;

import java.util.List;

import sdk.contentdirect.webservice.models.ProductPricingPlans;
import sdk.contentdirect.webservice.models.ProductThumbnail;
import sdk.contentdirect.webservice.util.Enumerations;

public class SearchProductsByChannel
{
    private static String SERVICE_NAME = "SearchProductsByChannel";

    //region Response
    public class Response extends CoreResponseBase
    {
        public Response(){ServiceName = SERVICE_NAME;}

        public String ContextId;
        public Integer PageCount;
        public List<ProductPricingPlans> PricingPlans;
        public List<ProductThumbnail> Products;
        public Integer RecordCount;
    }
    //endRegion

    //region Request Classes
    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}

        /**
         * Uses the library Identifier type rather than a plain integer id.
         */
        public Identifier ChannelId;
        public Integer PageNumber;
        public Integer PageSize;
        public String SegmentationContext;
        /**
         * Holds the sort as an integer code. The getter and setter below convert through
         * Enumerations.SortDirectionEnum, so the stored code is that enum's value.
         */
        private Integer sortByCode;
        public Enumerations.SortDirectionEnum getSortBy() { return  Enumerations.SortDirectionEnum.getEnum(sortByCode);  }
        /**
         * A null argument throws NullPointerException at getValue, so this method cannot clear the
         * sort once it is set.
         */
        public void setSortBy(Enumerations.SortDirectionEnum value) {sortByCode = value.getValue();  }
        @Override
        public Response getEmptyResponse() { return new Response(); }
        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }
    //endRegion
    public static Request createEmptyRequest() { return new SearchProductsByChannel().new Request(); }
}
