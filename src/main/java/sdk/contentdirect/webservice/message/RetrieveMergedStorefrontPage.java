/*
 * Combines a storefront page metadata request and a storefront page context request under one
 * operation, then merges their replies into a MergedStorefrontPage. The Request constructor
 * installs both inner requests and the class tokens used to decode each reply. Each setter copies
 * its value into the inner request or requests and also keeps a local copy, which the matching
 * getter returns. Getters therefore report what was set through this class, not what the inner
 * requests hold. The Response asks for merging, and mergeResponses fills the public
 * MergedStorefrontPage field from the two decoded replies.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.MergedStorefrontPage;

public class RetrieveMergedStorefrontPage {
    
    private static String mergedStorefrontPageOperation = "StorefrontPageMerged";

    public static Request createEmptyRequest()
    {
        return new RetrieveMergedStorefrontPage().new Request();
    }
 
    public class Request extends MergedRequestBase<RetrieveStorefrontPageMetadata.Request, RetrieveStorefrontPageMetadata.Response,
            RetrieveStorefrontPageContext.Request, RetrieveStorefrontPageContext.Response> {

        /**
         * @return the externalReference
         */
        public String getExternalReference() {
            // Returns the local copy, which stays null until setExternalReference is called, even
            // if an inner request was changed directly.
            return externalReference;
        }

        /**
         * @param externalReference the externalReference to set
         */
        public void setExternalReference(String externalReference) {
            // Written to both inner requests so that the metadata and context calls name the same
            // page.
            this.metaRequest.ExternalReference = externalReference;
            this.coreRequest.ExternalReference = externalReference;
            this.externalReference = externalReference;
        }

        /**
         * @return the id
         */
        public Integer getId() {
            return id;
        }

        /**
         * @param id the id to set
         */
        public void setId(Integer id) {
            // Both sides take the same id; a null id is passed through as null to both.
            this.metaRequest.Id = id;
            this.coreRequest.Id = id;
            this.id = id;
        }
        
        private String externalReference;
        private Integer id;
        private boolean returnAvailablePages;

        /**
         * @return the returnAvailablePages
         */
        public boolean getReturnAvailablePages() {
            return returnAvailablePages;
        }

        /**
         * @param returnAvailablePages the returnAvailablePages to set
         */
        public void setReturnAvailablePages(boolean returnAvailablePages) {
            // Only the context request takes this flag; the metadata request is left unchanged.
            this.coreRequest.ReturnAvailablePages = returnAvailablePages;
            this.returnAvailablePages = returnAvailablePages;
        }

        public Request()
        {
            super(mergedStorefrontPageOperation);

            // These assignments must come before any setter is used, because every setter
            // dereferences metaRequest or coreRequest.
            metaRequest = RetrieveStorefrontPageMetadata.createEmptyRequest();
            coreRequest = RetrieveStorefrontPageContext.createEmptyRequest();
            metaRequestClazz = RetrieveStorefrontPageMetadata.Request.class;
            metaResponseClazz = RetrieveStorefrontPageMetadata.Response.class;
            coreRequestClazz = RetrieveStorefrontPageContext.Request.class;
            coreResponseClazz = RetrieveStorefrontPageContext.Response.class;
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }
    }

    public class Response extends MergedResponseBase<RetrieveStorefrontPageMetadata.Response, RetrieveStorefrontPageContext.Response> {
 
        public MergedStorefrontPage MergedStorefrontPage;
        public Response()
        {
            ServiceName = mergedStorefrontPageOperation;
            shouldMerge = true;
        }
        
        public void mergeResponses()
        {
            // Replaces any earlier merged result and depends on metaResponse and coreResponse
            // having been filled by the base class.
            MergedStorefrontPage = new MergedStorefrontPage(metaResponse, coreResponse);
        }
    }
    
}
