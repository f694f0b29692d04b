/*
 * Describes the metadata call for one product. The product can be named by Id, by ExternalId, or
 * by product and pricing-plan external references with their types. getRequestKey and
 * GetRequestUrl both derive from these fields. The Response holds the ProductMetadata and a
 * ChannelBrandThumbnail.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.ChannelBrandThumbnail;
import sdk.contentdirect.webservice.models.ProductMetadata;

public class RetrieveProductMetadata {
    
    private static String productMetadataOperation = "Product";

    public static Request createEmptyRequest()
    {
        return new RetrieveProductMetadata().new Request();
    }
 
    public class Request extends MetadataRequestBase<Response> {

        public Request()
        {
            super(productMetadataOperation);
        }

        /**
         * @return Empty Response
         */
        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        public Integer Id;
        public String ExternalId;
        public String ProductExternalReference;
        public String ProductExternalReferenceType;
        public String ProductPricingPlanExternalReference;
        public String ProductPricingPlanExternalReferenceType;

        public String getRequestKey()
        {
         // When Id is unset, the key is built from the ExternalId and external references.
         // Different references sharing an Id would collide.
         if (Id != null)
         {
             // For example, Id 9 gives RequestName + "_9", ignoring every other field.
             return RequestName + "_" + Id.toString();
         }
         // All five fields are joined even when null, which string concatenation renders as
         // "null"; for example, ExternalId "X" alone gives RequestName + "_X_null_null_null_null".
         return RequestName + "_" + ExternalId + "_" + ProductExternalReference + "_" + ProductExternalReferenceType
                 + "_" + ProductPricingPlanExternalReference + "_" + ProductPricingPlanExternalReferenceType;
        }

        @Override
        public String GetRequestUrl()
        {
            // Each field adds a segment only when set (non-null, and non-empty for strings), in
            // the fixed order ExternalId, Id, product reference, its type, pricing-plan reference,
            // its type. For example, Id 9 and ProductExternalReference "r" give base +
            // "/Id/9/ProductExternalReference/r".
            String url = getBaseUrl();

            if (ExternalId != null && !ExternalId.isEmpty())
            {
                url = url + "/ExternalId/" + ExternalId;
            }

            if (Id != null)
            {
                url = url + "/Id/" + Id;
            }
            if (ProductExternalReference != null && !ProductExternalReference.isEmpty())
            {
                url = url + "/ProductExternalReference/" + ProductExternalReference;
            }

            if (ProductExternalReferenceType != null && !ProductExternalReferenceType.isEmpty())
            {
                url = url + "/ProductExternalReferenceType/" + ProductExternalReferenceType;
            }

            if (ProductPricingPlanExternalReference != null && !ProductPricingPlanExternalReference.isEmpty())
            {
                url = url + "/ProductPricingPlanExternalReference/" + ProductPricingPlanExternalReference;
            }

            if (ProductPricingPlanExternalReferenceType != null && !ProductPricingPlanExternalReferenceType.isEmpty())
            {
                url = url + "/ProductPricingPlanExternalReferenceType/" + ProductPricingPlanExternalReferenceType;
            }

            // No trailing slash is appended here, unlike the person and playlist URLs.
            return url;
        }

    }

    public class Response extends MetadataResponseBase {
 
        public ProductMetadata Product;
        public ChannelBrandThumbnail ChannelBrand;

        public Response()
        {
            ServiceName = productMetadataOperation;
        }

    }
    
}
