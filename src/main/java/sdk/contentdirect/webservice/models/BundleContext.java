/*
 * Groups the ordering context for a bundle: its product context, picklist options given as product
 * contexts, options that do not qualify, and the orderable pricing plans for the bundle and for
 * its picklist.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class BundleContext {
    public ProductContext ProductContext;
    public Integer Id;
    public Integer StructureType;
    public List<ProductContext> PicklistOptions;
    public List<NonQualifiedPicklistOption> NonQualifiedPicklistOptions;
    public List<OrderablePricingPlan> OrderablePricingPlans;
    public List<PicklistOrderablePricingPlan> PicklistOrderablePricingPlans;
}
