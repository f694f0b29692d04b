/*
 * Describes the metadata call for search suggestions. The request key and URL are built from
 * SearchString and the IncludeProducts flag. The Response returns a corrected search string,
 * product thumbnails and suggestion strings.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ProductThumbnail;

public class RetrieveSearchSuggestionsMetadata {

    private static String searchSuggestionsOperation = "SearchSuggestions";

    public static Request createEmptyRequest()
    {
        return new RetrieveSearchSuggestionsMetadata().new Request();
    }
 
    public class Request extends MetadataRequestBase<Response> {

        public Request()
        {
            super(searchSuggestionsOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        public boolean IncludeProducts;
        public String SearchString;

        public String getRequestKey()
        {
            // Only SearchString goes into the key, so calls that differ only in IncludeProducts
            // share a key; a null SearchString yields RequestName + "_null".
            return RequestName + "_" + SearchString;
        }

        @Override
        public String GetRequestUrl()
        {
            String url = getBaseUrl();
            // The flag is always added, since a boolean is never absent; for example, false with
            // "star" gives base + "/IncludeProducts/false/SearchString/star/".
            url += "/IncludeProducts/" + IncludeProducts;
            if (SearchString != null && !SearchString.isEmpty())
            {
                // The search text is appended as given; this method applies no encoding to it.
                url += "/SearchString/" + SearchString;

            }
            url += "/";

            return url;
        }
    }

    public class Response extends MetadataResponseBase {
 
        public String CorrectedSearchString;
        public List<ProductThumbnail> Products;
        public List<String> SearchSuggestions;

        public Response()
        {
            ServiceName = searchSuggestionsOperation;
        }
   }
    
}
