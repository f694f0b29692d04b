/*
 * Public-field record of one discount applied to an order item; PurchaseAmount and
 * BillerRuleConfigurationId are primitives defaulting to 0.
 */
package sdk.contentdirect.webservice.models;

public class OrderItemDiscount
{
    public float PurchaseAmount;

    public DiscountSource DiscountSource;

    public String DiscountSourceName;

    public int BillerRuleConfigurationId;

    public DiscountThumbnail Discount;

    public String RedemptionCode;

    public CouponThumbnail Coupon;
}
