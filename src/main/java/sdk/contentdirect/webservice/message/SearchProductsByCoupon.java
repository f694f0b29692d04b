/*
 * Declares the SearchProductsByCoupon call, which pages through products for a coupon redemption
 * code and returns the coupon thumbnail with them. The request can also narrow the results by
 * product id, or by product and pricing plan external references.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.CouponThumbnail;
import sdk.contentdirect.webservice.models.ProductThumbnail;
import sdk.contentdirect.webservice.util.Enumerations;

public class SearchProductsByCoupon
{
    private static String SERVICE_NAME = "SearchProductsByCoupon";

    //region Response
    public class Response extends CoreResponseBase
    {
        public Response(){ServiceName = SERVICE_NAME;}

        public CouponThumbnail Coupon;
        public Integer PageCount;
        public List<ProductThumbnail> Products;
        public Integer RecordCount;
    }
    //endRegion

    //region Request Classes
    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}
        public Integer PageNumber;
        public Integer PageSize;
        /**
         * External reference fields come in pairs, each value with its own type string, one pair
         * for products and one for pricing plans.
         */
        public String ProductExternalReference;
        public String ProductExternalReferenceType;
        public Integer ProductId;
        public String ProductPricingPlanExternalReference;
        public String ProductPricingPlanExternalReferenceType;
        public String RedemptionCode;
        /**
         * Stored as an integer code and exposed as Enumerations.SortDirectionEnum. The getter
         * converts back with getEnum on each read, and the setter requires a non-null value.
         */
        private Integer sortByCode;
        public Enumerations.SortDirectionEnum getSortBy() { return  Enumerations.SortDirectionEnum.getEnum(sortByCode);  }
        public void setSortBy(Enumerations.SortDirectionEnum value) {sortByCode = value.getValue();  }
        @Override
        public Response getEmptyResponse() { return new Response(); }
        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }
    //endRegion

    public static Request createEmptyRequest() { return new SearchProductsByCoupon().new Request(); }
}
