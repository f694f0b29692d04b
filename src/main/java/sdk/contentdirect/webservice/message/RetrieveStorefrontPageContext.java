/*
 * Defines the message pair for the RetrieveStorefrontPageContext call. The Request names the
 * service and carries the page selectors, and the Response is what the request creates empty or
 * names as its class so it can be filled. Both are inner classes, so the static factory builds an
 * outer instance first.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ChannelBrandContext;
import sdk.contentdirect.webservice.models.ChannelContext;
import sdk.contentdirect.webservice.models.StorefrontPageBucketContentViews;

public class RetrieveStorefrontPageContext
{
    private static String SERVICE_NAME = "RetrieveStorefrontPageContext";

    public class Response extends CoreResponseBase
    {
        public Response()
        {
            // Sets the inherited ServiceName field, so every response built here carries the same
            // service name the request passes to its base.
            ServiceName = SERVICE_NAME;
        }

        public List<ChannelBrandContext> ChannelBrandContexts;
        public List<ChannelContext> ChannelContext;
        public List<StorefrontPageBucketContentViews> ContentViews;
        public String ContextId;
        public String GuideId;
        public Integer Id;
        public List<Integer> NonQualifiedProductIds;
        public List<Integer> QualifiedStorefrontPageIds;
    }

    public class Request extends CoreRequestBase<Response>
    {
        public Request()
        {
            super(SERVICE_NAME);
        }

        public String ExternalReference;
        public Integer Id;
        public boolean ReturnAvailablePages;

        @Override
        public Response getEmptyResponse() { return new Response(); }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }

    public static Request createEmptyRequest() { return new RetrieveStorefrontPageContext().new Request(); }
}
