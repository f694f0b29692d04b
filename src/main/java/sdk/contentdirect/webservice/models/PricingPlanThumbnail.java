/*
 * Holds a pricing plan summary as public fields. Only the ordering type is stored raw, and its
 * accessors convert between the integer code and the enum.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

public class PricingPlanThumbnail {
    public Integer Id;
    public String  BrandableCurrencyName;
    public Date AvailabilityEnd;
    public Date AvailabilityStart;
    public float ListAmount;

    public float ChargeAmount;
    public Date OfferingEnd;
    public Date OfferingStart;
    public float RenewalChargeAmount;
    public String Name;
    public String Currency;
    public String Description;
    public boolean ComingSoon;
    public Integer BrandableCurrency;
    public boolean Shipped;
    public boolean Uv;
    public boolean Subscription;
    public Integer SubscriptionBillingCycleIterations;
    public String SubscriptionBillingCycleName;
    public Integer SubscriptionBillingCycle;

    /**
     * Raw code behind getType and setType. getType returns null while it is unset, and setType
     * needs a non-null argument.
     */
    private Integer Type;
    public Enumerations.PricingPlanOrderingType getType() {
        if ( Type == null )
            return null;

        return Enumerations.PricingPlanOrderingType.getEnum(Type);
    }

    public void setType(Enumerations.PricingPlanOrderingType type) {
        Type = type.getValue();
    }
}
