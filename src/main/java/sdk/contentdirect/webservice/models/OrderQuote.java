/*
 * Public-field quote record holding items, tax items, loyalty rewards, currency and totals;
 * AppliedCoupons and AppliedDiscounts are plain strings, and TaxInclusive defaults to false.
 */
package sdk.contentdirect.webservice.models;

public class OrderQuote
{
    public java.util.List<OrderQuoteItem> Items;

    public java.util.List<LoyaltyReward> LoyaltyRewards;

    public String AppliedCoupons;

    public String AppliedDiscounts;

    public Integer BrandableCurrency;

    public String BrandableCurrencyName;

    public String Currency;

    public boolean TaxInclusive;

    public java.util.List<TaxQuoteItem> TaxItems;

    public OrderQuoteTotals Totals;
}
