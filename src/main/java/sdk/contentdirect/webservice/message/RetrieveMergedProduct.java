/*
 * Merges a product metadata request and a product context request into one call. The outer request
 * creates both inner requests in its constructor; each setter then forwards its value to whichever
 * inner request uses it, sometimes both, and stores a local copy that the getter returns. The
 * Response combines the two replies into a single MergedProduct in mergeResponses.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.MergedProduct;

public class RetrieveMergedProduct {

	private static String serviceName = "ProductMerged";

	public static Request createEmptyRequest() {
		return new RetrieveMergedProduct().new Request();
	}

	public class Response extends MergedResponseBase<RetrieveProductMetadata.Response, RetrieveProductContext.Response> {
		public Response() {
			ServiceName = serviceName;
			shouldMerge = true;
		}

		public MergedProduct MergedProduct;

		@Override
		public void mergeResponses() {
			// The merged model takes the metadata reply first and the context reply second, both
			// from base-class fields.
			this.MergedProduct = new MergedProduct(metaResponse, coreResponse);
		}
	}

	public class Request extends MergedRequestBase<RetrieveProductMetadata.Request, RetrieveProductMetadata.Response, RetrieveProductContext.Request, RetrieveProductContext.Response> {

		public Request() {
			super(serviceName);
			metaRequest = RetrieveProductMetadata.createEmptyRequest();
			coreRequest = RetrieveProductContext.createEmptyRequest();

			metaRequestClazz = RetrieveProductMetadata.Request.class;
			metaResponseClazz = RetrieveProductMetadata.Response.class;
			coreRequestClazz = RetrieveProductContext.Request.class;
			coreResponseClazz = RetrieveProductContext.Response.class;
		}

		@Override
		public RetrieveMergedProduct.Response getEmptyResponse() {
			return new RetrieveMergedProduct.Response();
		}

		@Override
		public Class<Response> getResponseClass() {
			return RetrieveMergedProduct.Response.class;
		}

		/**
		 * Context only: the list reference itself is shared with coreRequest, so changing the list
		 * after setting it also changes what the inner request holds.
		 */
		private List<Integer> episodicChildProducts;
		public void setEpisodicChildProducts(List<Integer> value) {
			coreRequest.EpisodicChildProducts = value;
			episodicChildProducts = value;
		}
		public List<Integer> getEpisodicChildProducts() {
			return episodicChildProducts;
		}

		private String externalId;
		/**
		 * Metadata only: ExternalId is not passed to the context request.
		 */
		public void setExternalId(String value) {
			metaRequest.ExternalId = value;
			externalId = value;
		}
		public String getExternalId() {
			return externalId;
		}

		private boolean includeEntitlementContext;
		/**
		 * The include flags below all go only to the context request; each local copy is false
		 * until its setter runs.
		 */
		public void setIncludeEntitlementContext(boolean value) {
			coreRequest.IncludeEntitlementContext = value;
			includeEntitlementContext = value;
		}
		public boolean getIncludeEntitlementContext() {
			return includeEntitlementContext;
		}

		private boolean includeMediaContext;
		public void setIncludeMediaContext(boolean value) {
			coreRequest.IncludeMediaContext = value;
			includeMediaContext = value;
		}
		public boolean getIncludeMediaContext() {
			return includeMediaContext;
		}

		/**
		 * Pricing plans are requested only on the context side; the metadata request stays
		 * unchanged.
		 */
		private boolean includeOrderablePricingPlans;
		public void setIncludeOrderablePricingPlans(boolean value) {
			coreRequest.IncludeOrderablePricingPlans = value;
			includeOrderablePricingPlans = value;
		}
		public boolean getIncludeOrderablePricingPlans() {
			return includeOrderablePricingPlans;
		}

		private boolean includePreferences;
		public void setIncludePreferences(boolean value) {
			coreRequest.IncludePreferences = value;
			includePreferences = value;
		}
		public boolean getIncludePreferences() {
			return includePreferences;
		}

		private boolean includeQualifiedRelatedProducts;
		public void setIncludeQualifiedRelatedProducts(boolean value) {
			coreRequest.IncludeQualifiedRelatedProducts = value;
			includeQualifiedRelatedProducts = value;
		}
		public boolean getIncludeQualifiedRelatedProducts() {
			return includeQualifiedRelatedProducts;
		}

		private boolean includeViewingContext;
		public void setIncludeViewingContext(boolean value) {
			coreRequest.IncludeViewingContext = value;
			includeViewingContext = value;
		}
		public boolean getIncludeViewingContext() {
			return includeViewingContext;
		}

		private String productExternalReference;
		/**
		 * Product and pricing-plan external references, and their types, go to both inner
		 * requests, so metadata and context carry the same product reference.
		 */
		public void setProductExternalReference(String value) {
			metaRequest.ProductExternalReference = value;
			coreRequest.ProductExternalReference = value;
			productExternalReference = value;
		}
		public String getProductExternalReference() {
			return productExternalReference;
		}

		private String productExternalReferenceType;
		public void setProductExternalReferenceType(String value) {
			metaRequest.ProductExternalReferenceType = value;
			coreRequest.ProductExternalReferenceType = value;
			productExternalReferenceType = value;
		}
		public String getProductExternalReferenceType() {
			return productExternalReferenceType;
		}

		private Integer productId;
		/**
		 * One id feeds two differently named fields. E.g. setProductId(101) sets metaRequest.Id
		 * and coreRequest.ProductId to 101.
		 */
		public void setProductId(Integer value) {
			metaRequest.Id = value;
			coreRequest.ProductId = value;
			productId = value;
		}
		public Integer getProductId() {
			return productId;
		}

		private String productPricingPlanExternalReference;
		/**
		 * This setter writes to the ProductPricingPlanExternalReference fields and the
		 * productPricingPlanExternalReference field, which the getter below returns.
		 */
		public void setProductPricingPlanExternalReference(String value) {
			metaRequest.ProductPricingPlanExternalReference = value;
			coreRequest.ProductPricingPlanExternalReference = value;
			productPricingPlanExternalReference = value;
		}
		public String getProductPricingPlanExternalReference() {
			return productPricingPlanExternalReference;
		}

		private String productPricingPlanExternalReferenceType;
		public void setProductPricingPlanExternalReferenceType(String value) {
			metaRequest.ProductPricingPlanExternalReferenceType = value;
			coreRequest.ProductPricingPlanExternalReferenceType = value;
			productPricingPlanExternalReferenceType = value;
		}
		public String getProductPricingPlanExternalReferenceType() {
			return productPricingPlanExternalReferenceType;
		}

		private List<String> redemptionCodes;
		/**
		 * Context only; as with the episode list, the caller's list object is stored as is in both
		 * places.
		 */
		public void setRedemptionCodes(List<String> value) {
			coreRequest.RedemptionCodes = value;
			redemptionCodes = value;
		}
		public List<String> getRedemptionCodes() {
			return redemptionCodes;
		}
		
		/**
		 * Here the getter comes before the setter, but the same rule holds: the value goes only to
		 * the context request.
		 */
		private boolean includeBlockingDownloads;
		public boolean getIncludeBlockingDownloads() {
			return includeBlockingDownloads;
		}
		public void setIncludeBlockingDownloads(boolean value) {
			coreRequest.IncludeBlockingDownloads = value;
			includeBlockingDownloads = value;
		}
	}
}
