/*
 * Merges a person metadata request with a person context request: setters on the outer request
 * copy each value into the inner request that uses it and keep a local copy for the getter, and
 * the Response combines the two replies into one MergedPerson.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.MergedPerson;

public class RetrieveMergedPerson {

	private static String serviceName = "PersonMerged";

	public static Request createEmptyRequest() {
		return new RetrieveMergedPerson().new Request();
	}

	public class Response extends MergedResponseBase<RetrievePersonMetadata.Response, RetrievePersonContext.Response> {

		public Response() {
			ServiceName = serviceName;
		}

		public MergedPerson MergedPerson;

		@Override
		public void mergeResponses() {
			this.MergedPerson = new MergedPerson(metaResponse, coreResponse);
		}
	}

	public class Request extends MergedRequestBase<RetrievePersonMetadata.Request, RetrievePersonMetadata.Response, RetrievePersonContext.Request, RetrievePersonContext.Response> {

		public Request() {
			super(serviceName);
			metaRequest = RetrievePersonMetadata.createEmptyRequest();
			coreRequest = RetrievePersonContext.createEmptyRequest();

			metaRequestClazz = RetrievePersonMetadata.Request.class;
			metaResponseClazz = RetrievePersonMetadata.Response.class;
			coreRequestClazz = RetrievePersonContext.Request.class;
			coreResponseClazz = RetrievePersonContext.Response.class;
		}

		@Override
		public RetrieveMergedPerson.Response getEmptyResponse() {
			return new RetrieveMergedPerson.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveMergedPerson.Response.class;
		}

		private Integer personId;
		/**
		 * The same id goes to both inner requests, as Id on the metadata side and as PersonId on
		 * the context side, so both carry the same person.
		 */
		public void setId(Integer value) {
			metaRequest.Id = value;
			coreRequest.PersonId = value;
			personId = value;
		}
		public Integer getId() {
			return personId;
		}

		
		/**
		 * These flags are public fields as well as getter/setter pairs; assigning a field directly
		 * skips its setter, so coreRequest keeps its previous value.
		 */
		public boolean IncludeMediaContext;
		public void setIncludeMediaContext(boolean value) {
			// The flags go only to the context request; no matching field on the metadata request
			// is set here.
			coreRequest.IncludeMediaContext = value;
			IncludeMediaContext = value;
		}
		public boolean getIncludeMediaContext() {
			return IncludeMediaContext;
		}
		
		public boolean IncludePreferences;
		public void setIncludePreferences(boolean value) {
			coreRequest.IncludePreferences = value;
			IncludePreferences = value;
		}
		public boolean getIncludePreferences() {
			return IncludePreferences;
		}
		
		public boolean IncludeQualifiedRelatedProducts;
		public void setIncludeQualifiedRelatedProducts(boolean value) {
			coreRequest.IncludeQualifiedRelatedProducts = value;
			IncludeQualifiedRelatedProducts = value;
		}
		public boolean getIncludeQualifiedRelatedProducts() {
			return IncludeQualifiedRelatedProducts;
		}
	}

}
