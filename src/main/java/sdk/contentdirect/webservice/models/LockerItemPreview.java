package sdk.contentdirect.webservice.models;

/**
 * Preview of a locker item with its bundle, plan and product.
 */
public class LockerItemPreview 
{
	public Integer BundleId;
	public PricingPlanThumbnail PricingPlan;
	public ProductThumbnail Product;
}
