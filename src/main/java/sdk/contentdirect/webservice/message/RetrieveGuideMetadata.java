/*
 * Describes a guide metadata call: the request carries optional guide, channel and start-time
 * filters that become path segments after the base URL and also make up its request key, and the
 * Response collects channel airings, channel and program thumbnails, a context id, an end time and
 * a maintenance flag.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.ChannelAiring;
import sdk.contentdirect.webservice.models.ChannelKeyThumbnailPair;
import sdk.contentdirect.webservice.models.ProgramKeyThumbnailPair;

public class RetrieveGuideMetadata {

	private static String serviceName = "Guide";

	public static Request createEmptyRequest() {
		return new RetrieveGuideMetadata().new Request();
	}

    public class Response extends MetadataResponseBase {

        public Response() {
			ServiceName = serviceName;
        }
		
        public List<ChannelAiring> ChannelAirings;
        
        public List<ChannelKeyThumbnailPair> Channels;
        
        public String ContextId;
        
        public String EndTime;
        
        public Boolean MaintenanceMode;
        
        public List<ProgramKeyThumbnailPair> Programs;
    }
    
	public class Request extends MetadataRequestBase<Response> {

		public Request() {
			super(serviceName);
		}
		
		public Integer ChannelId;
		
		public String GuideId;
		
		public String StartTime;
		
		@Override
		public Response getEmptyResponse() {
			return new Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return Response.class;
		}

		/**
		 * The key combines the request name with GuideId, ChannelId and StartTime, so requests
		 * that differ in any of them get distinct keys.
		 */
		@Override
		public String getRequestKey() {
			return RequestName + "/" + GuideId + "/" + ChannelId + "/" + StartTime;
		}

		@Override
		public String GetRequestUrl() {
			// Starts from the base class URL and appends only the filters that are set; StartTime
			// must also be non-empty, while an empty GuideId still adds a segment. E.g. GuideId g1
			// and ChannelId 7 append /GuideId/g1/ChannelId/7.
			String result = this.getBaseUrl();
			
			if (GuideId != null)
				result += "/GuideId/" + GuideId;
			
			if (ChannelId != null)
				result += "/ChannelId/" + ChannelId;
			
			if (StartTime != null && !StartTime.isEmpty())
				result += "/StartTime/" + StartTime;
			
			return result;
		}
	}
}
