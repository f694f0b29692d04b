/*
 * Pairs one product id with the ids of its pricing plans.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class ProductPricingPlans {
    public Integer ProductId;
    public List<Integer> PricingPlanIds;
}
