/*
 * Describes the metadata call that returns person thumbnails for browsing. The Request has no
 * parameters of its own: its URL is just the base URL and its key is the bare request name. The
 * Response carries the list of PersonThumbnail entries under the same operation name.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.PersonThumbnail;

public class RetrievePeopleForBrowseMetadata {
    
    private static String peopleForBrowseOperation = "PeopleForBrowse";

    public static Request createEmptyRequest()
    {
        return new RetrievePeopleForBrowseMetadata().new Request();
    }
 
    public class Request extends MetadataRequestBase<Response> {

        public Request()
        {
            super(peopleForBrowseOperation);

        }

        public Response getEmptyResponse() {
            return new Response();
        }

        public Class<Response> getResponseClass() {
            return Response.class;
        }

        /**
         * With no parameters, nothing is appended, so the key is RequestName alone.
         */
        public String getRequestKey() {
            return RequestName;
        }

        public String GetRequestUrl() {
           return getBaseUrl();
        }
    }

    public class Response extends MetadataResponseBase {
 
        public List<PersonThumbnail> People;
        public Response()
        {
            ServiceName = peopleForBrowseOperation;
        }
    }
    
}
