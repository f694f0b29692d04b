/*
 * Public-field record of one quoted line: amounts, tax, quantity, external references, pricing
 * plan, product and return items.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class OrderQuoteItem
{
    /**
     * Every numeric field here is a wrapper type, so each can be null when unset, unlike the
     * primitive ints of OrderItem.
     */
    public Float Amount;

    public Integer AppliedSubscriptionId;

    public Float DiscountTotal;

    public String ExternalSkuId;

    public Float GrossAmount;

    public Integer Id;

    public Integer LockerItemId;

    public String Name;

    public Integer ParentId;

    /**
     * External references come in value and type pairs, for the pricing plan, the product and the
     * product pricing plan.
     */
    public String PricingPlanExternalReference;

    public String PricingPlanExternalReferenceType;

    public String ProductExternalReference;

    public String ProductExternalReferenceType;

    public String ProductPricingPlanExternalReference;

    public String ProductPricingPlanExternalReferenceType;

    public Float ProrateValue;

    public Integer Quantity;

    public Float SubtotalAmount;

    public Float TaxAmount;

    public Integer SubscriptionItemId;

    public java.util.List<TaxQuoteItem> TaxItems;

    public PricingPlanThumbnail PricingPlan;

    public Date ProcessingDate;

    public java.util.List<OrderReturnItem> ReturnItems;

    public ProductThumbnail Product;
}
