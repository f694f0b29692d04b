package sdk.contentdirect.webservice.models;

/**
 * A featured item on a storefront page.
 */
public class StorefrontPageFeaturedItem {
    // The html description for the featured item
    public String Description;
    // Id of the featured product.
    public Integer ProductId;
    // Id of the featured pricing plan.
    public Integer PricingPlanId;
    // True if the featured item should present a countdown, otherwise false.
    public boolean HasCountdown;
}
