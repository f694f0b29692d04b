/*
 * Pairs a product id with a list of pricing plans.
 */
package sdk.contentdirect.webservice.models;

public class PicklistOption {

    public java.util.List<PricingPlan> PricingPlans;
    public Integer ProductId;
}
