/*
 * Describes one child slot of a product bundle: its structure, product or group, the allowed
 * quantity range with a default, picklist options and pricing plans.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class BundleChild {
    public Integer Id;
    public Integer StructureType;
    public Integer ProductId;
    public Integer GroupId;
    public Integer MinimumQuantity;
    public Integer MaximumQuantity;
    public Integer DefaultQuantity;
    public List<PicklistOption> PicklistOptions;
    public List<PricingPlan> PricingPlans;
}
