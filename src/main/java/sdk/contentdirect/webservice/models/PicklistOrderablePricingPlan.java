/*
 * Pairs an Integer key with a list of ProductContext values.
 */
package sdk.contentdirect.webservice.models;

public class PicklistOrderablePricingPlan
{
    public Integer Key;
    public java.util.List<ProductContext> Value;
}
