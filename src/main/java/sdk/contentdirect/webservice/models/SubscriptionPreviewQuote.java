/*
 * Priced quote for one billing cycle of a previewed subscription. It covers currency, cycle start
 * and end, line items, tax items, loyalty rewards and totals, and TaxInclusive says whether the
 * totals already contain tax.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class SubscriptionPreviewQuote {
	
	public String Currency;	
	public String AppliedCoupons;	
	public OrderQuoteTotals Totals;	
	public String AppliedDiscounts;	
	public String CycleName;	
	public java.util.List<OrderQuoteItem> Items;
	public Integer BrandableCurrency;
	public Date CycleEnd;
	public String BrandableCurrencyName;
	public java.util.List<TaxQuoteItem> TaxItems;
	public java.util.List<LoyaltyReward> LoyaltyRewards;
	public boolean TaxInclusive;
	public Date CycleStart;

}
