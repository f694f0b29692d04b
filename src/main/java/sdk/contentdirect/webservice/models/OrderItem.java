/*
 * Public-field record of one order line: amounts, fulfillment window, product, discounts, pricing
 * plans, offering references and bulk details.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class OrderItem
{
    public Status Status;

    /**
     * Amount is a nullable Float, while GrossAmount and ReturnAmount are primitive floats that
     * read 0 when unset.
     */
    public Float Amount;

    public Date ExplicitRenewalDate;

    public String ExternalReference;

    public String ExternalSkuId;

    public Date FulfillmentEnd;

    public Date FulfillmentStart;

    public float GrossAmount;

    /**
     * Id and the other int reference fields default to 0 when unset, so 0 cannot be told apart
     * from absent; BundleId is an Integer and can be null.
     */
    public int Id;

    public ProductThumbnail Product;

    public String Text;

    public String StatusName;

    public boolean Subscription;

    public java.util.List<OrderItemDiscount> Discounts;

    public int SubscriptionItemId;

    public Integer BundleId;

    public int JoinSubscriptionId;

    public java.util.List<ServiceAttributeValue> ServiceAttributeValues;

    public boolean Shipped;

    public int LockerItemId;

    public int ParentOrderItemId;

    public PricingPlanThumbnail ChangeFromPricingPlan;

    public int OrderedOfferingId;

    public int OfferingId;

    public int OfferingOptionPriceId;

    public PricingPlanThumbnail PricingPlan;

    public float ReturnAmount;

    public int WishlistItemId;

    public java.util.List<OrderItemBulkDetail> OrderItemBulkDetails;
}
