/*
 * Merges a playlist metadata request and a playlist context request into one call: each setter on
 * the outer request writes the same value to both inner requests and to a local field read by the
 * getter, and the Response turns the two replies into one MergedPlaylist.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.MergedPlaylist;

public class RetrieveMergedPlaylist {

	private static String serviceName = "PlaylistMerged";

	public static Request createEmptyRequest() {
		return new RetrieveMergedPlaylist().new Request();
	}

	public class Response extends MergedResponseBase<RetrievePlaylistMetadata.Response, RetrievePlaylistContext.Response> {
		public Response() {
			this.ServiceName = RetrieveMergedPlaylist.serviceName;
		}

		public MergedPlaylist MergedPlaylist;

		@Override
		public void mergeResponses() {
			// Builds the merged model from the two replies held in base-class fields, metadata
			// first.
			this.MergedPlaylist = new MergedPlaylist(metaResponse, coreResponse);
		}
	}

	public class Request extends MergedRequestBase<RetrievePlaylistMetadata.Request, RetrievePlaylistMetadata.Response, RetrievePlaylistContext.Request, RetrievePlaylistContext.Response> {

		public Request() {
			// Passes the outer class's service name up; the constructor then creates the two inner
			// requests, so setters can be called right after construction.
			super(RetrieveMergedPlaylist.serviceName);
			metaRequest = RetrievePlaylistMetadata.createEmptyRequest();
			coreRequest = RetrievePlaylistContext.createEmptyRequest();

			metaRequestClazz = RetrievePlaylistMetadata.Request.class;
			metaResponseClazz = RetrievePlaylistMetadata.Response.class;
			coreRequestClazz = RetrievePlaylistContext.Request.class;
			coreResponseClazz = RetrievePlaylistContext.Response.class;
		}

		@Override
		public RetrieveMergedPlaylist.Response getEmptyResponse() {
			return new RetrieveMergedPlaylist.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveMergedPlaylist.Response.class;
		}

		private String externalReference;
		/**
		 * Every setter here mirrors its value into both metaRequest and coreRequest, so both inner
		 * requests carry the same identifier, whether an id or an external reference with its
		 * type.
		 */
		public void setExternalReference(String value) {
			metaRequest.ExternalReference = value;
			coreRequest.ExternalReference = value;
			externalReference = value;
		}
		public String getExternalReference() {
			return externalReference;
		}

		private String externalReferenceType;
		public void setExternalReferenceType(String value) {
			metaRequest.ExternalReferenceType = value;
			coreRequest.ExternalReferenceType = value;
			externalReferenceType = value;
		}
		public String getExternalReferenceType() {
			return externalReferenceType;
		}

		private Integer playlistId;
		public void setId(Integer value) {
			metaRequest.Id = value;
			coreRequest.Id = value;
			playlistId = value;
		}
		public Integer getId() {
			return playlistId;
		}
	}

}
