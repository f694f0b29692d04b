/*
 * Describes the StorefrontPage metadata call, built on the metadata base classes rather than the
 * core ones. The request picks a page by Id or by ExternalReference. Those two fields feed both
 * its cache key and its URL path.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ChannelBrands;
import sdk.contentdirect.webservice.models.Channels;
import sdk.contentdirect.webservice.models.Products;
import sdk.contentdirect.webservice.models.StorefrontPage;
import sdk.contentdirect.webservice.models.StorefrontPageThumbnail;

public class RetrieveStorefrontPageMetadata
{
    private static String SERVICE_NAME = "StorefrontPage";

    public class Response extends MetadataResponseBase
    {
        public Response()
        {
            ServiceName = SERVICE_NAME;
        }

        public List<ChannelBrands> ChannelBrands;
        public List<Channels> Channels;
        public StorefrontPage Page;
        public List<StorefrontPageThumbnail> Pages;
        public List<Products> Products;
    }

    public class Request extends MetadataRequestBase<Response>
    {
        public Request()
        {
            super(SERVICE_NAME);
        }

        public Integer Id;
        public String ExternalReference;

        @Override
        public Response getEmptyResponse() { return new Response(); }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }

        /**
         * Uses Id when it is set; otherwise the key is built from ExternalReference, matching the
         * identifiers GetRequestUrl accepts.
         */
        @Override
        public String getRequestKey()
        {
            // Example: Id 5 gives RequestName plus "_5". Id null with ExternalReference "home"
            // gives RequestName plus "_ExternalReference_home". When Id is set, ExternalReference
            // has no effect on the key.
            if (Id == null)
                return RequestName + "_ExternalReference_" + ExternalReference;
            return RequestName + "_" + Id.toString();
        }

        @Override
        public String GetRequestUrl()
        {
            String result = getBaseUrl();
            // Each selector that is set appends its own segment. Id 5 with ExternalReference
            // "home" yields the base URL plus "/Id/5/ExternalReference/home", and with neither set
            // the base URL comes back unchanged.
            if (Id != null)
                result = result + "/Id/" + Id;
            if (ExternalReference != null)
                result = result + "/ExternalReference/" + ExternalReference;
            return result;
        }
    }

    public static Request createEmptyRequest() { return new RetrieveStorefrontPageMetadata().new Request(); }
}
