/*
 * Request/response pair for the RetrieveChannelContext service. The Request sends channel
 * identifiers and a string-to-string segmentation context. The Response returns per-channel
 * contexts plus a ContextId and a GuideId. createEmptyRequest builds the Request through a
 * throwaway outer instance, since Request is an inner class.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.Identifier;

import java.util.List;
import java.util.Map;

import sdk.contentdirect.webservice.models.ChannelContext;

public class RetrieveChannelContext {
    private static String serviceName = "RetrieveChannelContext";

    public static Request createEmptyRequest() {
        return (new RetrieveChannelContext()).new Request();
    }

    public class Request extends CoreRequestBase<RetrieveChannelContext.Response> {

        public Request() {
            super(RetrieveChannelContext.serviceName);
        }

        @Override
        public Class<RetrieveChannelContext.Response> getResponseClass() {
            return RetrieveChannelContext.Response.class;
        }
        @Override
        public RetrieveChannelContext.Response getEmptyResponse() {return new RetrieveChannelContext.Response();}
        /**
         * Identifiers of the channels whose context is requested.
         */
        public List<Identifier> Ids;
        /**
         * Free-form key/value pairs sent alongside the ids, with both keys and values as strings.
         */
        public Map<String, String> SegmentationContext;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveChannelContext.serviceName;
        }


        /**
         * All three fields stay null when the reply omits them.
         */
        public List<ChannelContext> ChannelContexts;
        public String ContextId;
        public String GuideId;
    }

}
