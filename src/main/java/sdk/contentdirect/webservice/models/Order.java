/*
 * Order record with public fields, plus a status stored as a raw Integer and exposed as
 * Enumerations.OrderStatusEnum through getStatus and setStatus.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

public class Order
{
    /**
     * Converts the private OrderStatus code through OrderStatusEnum.getEnum on each call; the
     * result for a null or unknown code depends on getEnum.
     */
    public Enumerations.OrderStatusEnum getStatus()
    {
        return Enumerations.OrderStatusEnum.getEnum(OrderStatus);
    }

    /**
     * Stores the enum's integer code; a null argument throws NullPointerException at getValue.
     */
    public void setStatus(Enumerations.OrderStatusEnum orderStatus)
    {
        OrderStatus = orderStatus.getValue();
    }

    public java.util.List<AdditionalProperty> AdditionalProperties;

    public Integer BrandableCurrency;

    public String BrandableCurrencyName;

    public Date Canceled;

    public Date Completed;

    public String Country;

    public String Currency;

    public Integer DeviceType;

    public String DeviceTypeName;

    public String DiscountName;

    public String DistributionChannel;

    public Date FulfillmentEnd;

    public Date FulfillmentStart;

    public Integer Id;

    public Integer OrderNumber;

    /**
     * This name is a separate string that setStatus does not update, so it can disagree with
     * getStatus after a set.
     */
    public String OrderStatusName;

    public Date Ordered;

    public Integer PhysicalDeviceId;

    public Date PreOrderDate;

    public Integer PreOrderWorkflowInstanceId;

    public String SubmittedBy;

    /**
     * A primitive, so it reads false when never assigned.
     */
    public boolean TaxInclusive;

    public String TrackingNumber;

    public String TypeName;

    public Integer UserId;

    public Integer Version;

    public String ExternalOrderNumber;

    public OrderTotals Totals;

    public Address ShippingAddress;

    public java.util.List<OrderItem> Items;

    public ShippingMethod ShippingMethod;

    public java.util.List<OrderPaymentInstrument> PaymentInstruments;

    public java.util.List<TaxItem> TaxItems;

    public java.util.List<WorkflowInstanceThumbnail> Workflows;

    public OrderGiftRedemption GiftRedemption;

    public Float LoyaltyRewardsAmount;

    public java.util.List<LoyaltyReward> LoyaltyRewards;

    /**
     * The raw status code, read and written only through getStatus and setStatus.
     */
    private Integer OrderStatus;
}
