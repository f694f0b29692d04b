/*
 * Merges a channel metadata request with a channel context request into one call: the constructor
 * creates both inner requests and records their request and response classes, and the Response
 * builds a single MergedChannels from the two replies when mergeResponses runs.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.MergedChannels;

public class RetrieveMergedChannels {

	private static String serviceName = "ChannelMerged";

	public static Request createEmptyRequest() {
		return new RetrieveMergedChannels().new Request();
	}

	public class Response extends MergedResponseBase<RetrieveChannelMetadata.Response, RetrieveChannelContext.Response> {
		public Response() {
			ServiceName = serviceName;
			shouldMerge = true;
		}

		public MergedChannels MergedChannels;

		@Override
		public void mergeResponses() {
			// Both replies come from base-class fields; MergedChannels receives the metadata reply
			// first and the context reply second.
			this.MergedChannels = new MergedChannels(metaResponse, coreResponse);
		}
	}

	public class Request extends MergedRequestBase<RetrieveChannelMetadata.Request, RetrieveChannelMetadata.Response, RetrieveChannelContext.Request, RetrieveChannelContext.Response> {

		public Request() {
			super(serviceName);
			// Both inner requests start empty; this class adds no filters or setters of its own.
			metaRequest = RetrieveChannelMetadata.createEmptyRequest();
			coreRequest = RetrieveChannelContext.createEmptyRequest();

			metaRequestClazz = RetrieveChannelMetadata.Request.class;
			metaResponseClazz = RetrieveChannelMetadata.Response.class;
			coreRequestClazz = RetrieveChannelContext.Request.class;
			coreResponseClazz = RetrieveChannelContext.Response.class;
		}

		@Override
		public RetrieveMergedChannels.Response getEmptyResponse() {
			return new RetrieveMergedChannels.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveMergedChannels.Response.class;
		}	
	}
}
