/*
 * One item in a subscription preview: a product with its pricing plan, instance properties and
 * bundle. Children nests further item previews to form a tree.
 */
package sdk.contentdirect.webservice.models;

public class SubscriptionItemPreview {
	
	public Integer BundleId;
	
	public java.util.List<IntegerAndStringEntry> InstanceProperties;
	
	public java.util.List<SubscriptionItemPreview> Children;
	
	public ProductThumbnail Product;
	
	public PricingPlanThumbnail PricingPlan;

}
