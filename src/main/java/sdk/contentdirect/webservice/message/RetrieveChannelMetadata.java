/*
 * Builds the metadata query for channels and holds the returned channel thumbnails and a
 * ContextId. The URL is exactly the base URL from MetadataRequestBase, with no further segments.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ChannelThumbnail;

public class RetrieveChannelMetadata {
    /**
     * Used both as the request name and as the Response's ServiceName.
     */
    private static String serviceName = "Channels";

    public static Request createEmptyRequest() {
        return (new RetrieveChannelMetadata()).new Request();
    }

    public class Request extends MetadataRequestBase<RetrieveChannelMetadata.Response> {

        public Request() {
            super(RetrieveChannelMetadata.serviceName);
        }

        @Override
        public RetrieveChannelMetadata.Response getEmptyResponse() {return new RetrieveChannelMetadata.Response();}
        @Override
        public Class<RetrieveChannelMetadata.Response> getResponseClass() {
            return RetrieveChannelMetadata.Response.class;
        }

        @Override
        public String getRequestKey() {
            // The key is RequestName alone, because this request adds no parameters that would
            // tell one channel query from another.
            return RequestName;
        }
        @Override
        public String GetRequestUrl()
        {
            // Adds no segments of its own, so only the shared settings in getBaseUrl shape the
            // URL.
            String rc = getBaseUrl();
            return rc;
        }

    }

    public class Response extends MetadataResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveChannelMetadata.serviceName;
        }


        /**
         * Null until a reply is decoded.
         */
        public List<ChannelThumbnail> Channels;
        public String ContextId;
    }

}
