/*
 * Describes the core call for product context. The Request can name one product by id or by
 * external references, or several through ProductIds, with boolean flags that choose optional
 * sections and a list of redemption codes. The Response, tagged with the same operation name,
 * returns a single context, a list of contexts, referenced lists, invalid coupon redemptions and a
 * context id. This request defines no key or URL of its own.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.InvalidCouponRedemption;
import sdk.contentdirect.webservice.models.ListThumbnail;
import sdk.contentdirect.webservice.models.ProductContext;

public class RetrieveProductContext {

    private static String productContextOperation = "RetrieveProductContext";

    public static Request createEmptyRequest() {
        return new RetrieveProductContext().new Request();
    }

    public class Request extends CoreRequestBase<Response> {

        public Request() {
            super(productContextOperation);
        }

        public Response getEmptyResponse() {
            return new Response();
        }

        public Class<Response> getResponseClass() {
            return Response.class;
        }

        /**
         * Boxed ids and strings default to null, while the primitive flags below default to false,
         * so a fresh request asks for no optional sections.
         */
        public Integer ProductId;
        public String ProductExternalReference;
        public String ProductExternalReferenceType;
        public String ProductPricingPlanExternalReference;
        public String ProductPricingPlanExternalReferenceType;
        public boolean IncludePreferences;
        public boolean IncludeOrderablePricingPlans;
        public boolean IncludeMediaContext;
        public boolean IncludeViewingContext;
        public boolean IncludeEntitlementContext;
        public boolean IncludeQualifiedRelatedProducts;
        public boolean IncludeBlockingDownloads;

        /**
         * These lists are null until assigned, not empty.
         */
        public List<Integer> EpisodicChildProducts;
        public List<Integer> ProductIds;
        public List<String> RedemptionCodes;
    }

    public class Response extends CoreResponseBase {

        public ProductContext ProductContext;
        public List<ProductContext> ProductContexts;
        public List<ListThumbnail> ReferencedLists;
        public List<InvalidCouponRedemption> InvalidCouponRedemptions;
        public String ContextId;

        public Response() {
            ServiceName = productContextOperation;
        }
    }
}
