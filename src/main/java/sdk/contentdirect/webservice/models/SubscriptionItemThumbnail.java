/*
 * Summary of one item on an existing subscription: its current pricing plan and product, any
 * pending plan change with its text, and renewal and shipping flags.
 */
package sdk.contentdirect.webservice.models;

public class SubscriptionItemThumbnail {
	
	public PricingPlanThumbnail PricingPlan;
	public ProductThumbnail Product;
	public List Children;
	public PricingPlanThumbnail ChangePricingPlan;
	public String ChangeText;
	public Integer Id;
	public boolean Renew;
	public Integer BundleId;

	public Integer Cycles;

	public boolean Shipped;

	public Integer WishlistItemId;
}
