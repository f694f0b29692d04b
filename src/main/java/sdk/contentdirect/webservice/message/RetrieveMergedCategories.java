/*
 * Combines a categories metadata request with a category context request into one merged call: the
 * outer request builds both inner requests and records their classes, setters copy values into
 * them, and the response's mergeResponses builds one MergedCategory from the two inner replies.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.MergedCategory;

public class RetrieveMergedCategories {

	private static String serviceName = "CategoriesMerged";

	public static Request createEmptyRequest() {
		return new RetrieveMergedCategories().new Request();
	}

	public class Response extends MergedResponseBase<RetrieveCategoriesMetadata.Response, RetrieveCategoryContext.Response> {
		public Response() {
			ServiceName = serviceName;
			shouldMerge = true;
		}

		public MergedCategory MergedCategory;

		@Override
		public void mergeResponses() {
			// Builds the merged model from the two inner replies held in base-class fields,
			// metadata first and context second.
			this.MergedCategory = new MergedCategory(metaResponse, coreResponse);
		}
	}

	public class Request extends MergedRequestBase<RetrieveCategoriesMetadata.Request, RetrieveCategoriesMetadata.Response, RetrieveCategoryContext.Request, RetrieveCategoryContext.Response> {

		public Request() {
			super(serviceName);
			metaRequest = RetrieveCategoriesMetadata.createEmptyRequest();
			coreRequest = RetrieveCategoryContext.createEmptyRequest();

			metaRequestClazz = RetrieveCategoriesMetadata.Request.class;
			metaResponseClazz = RetrieveCategoriesMetadata.Response.class;
			coreRequestClazz = RetrieveCategoryContext.Request.class;
			coreResponseClazz = RetrieveCategoryContext.Response.class;
		}

		@Override
		public RetrieveMergedCategories.Response getEmptyResponse() {
			return new RetrieveMergedCategories.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveMergedCategories.Response.class;
		}

		private String externalReference;
		/**
		 * Each setter below writes only to the metadata request and to a local copy that the
		 * getter returns; the context request does not receive these values.
		 */
		public void setExternalReference(String value) {
			metaRequest.ExternalReference = value;
			externalReference = value;
		}
		public String getExternalReference() {
			return externalReference;
		}

		private Integer categoryId;
		public void setId(Integer value) {
			metaRequest.Id = value;
			categoryId = value;
		}
		public Integer getId() {
			return categoryId;
		}

		/**
		 * Defaults to true, but metaRequest.IncludeChildren changes only through the setter, so
		 * the local copy and the inner request can differ until the setter is called.
		 */
		private boolean includeChildren = true;
		public void setIncludeChildren(boolean value) {
			metaRequest.IncludeChildren = value;
			includeChildren = value;
		}
		public boolean getIncludeChildren() {
			return includeChildren;
		}
	}
}
